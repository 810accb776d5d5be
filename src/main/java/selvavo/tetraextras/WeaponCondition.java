/*
 * A recipe condition with id tetraex:weapon_enabled that passes only when WeaponConfig enables the
 * named weapon, so an unknown name fails. The serializer stores and reads a single "weapon" string
 * property.
 */
package selvavo.tetraextras;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public record WeaponCondition(String weapon) implements ICondition {
    public static final ResourceLocation ID = new ResourceLocation("tetraex", "weapon_enabled");

    @Override public ResourceLocation getID() { return ID; }
    @Override public boolean test(IContext context) { return WeaponConfig.enabled(weapon); }

    public static class Serializer implements IConditionSerializer<WeaponCondition> {
        @Override public ResourceLocation getID() { return ID; }
        @Override public void write(JsonObject json, WeaponCondition condition) { json.addProperty("weapon", condition.weapon()); }
        /**
         * The name is read from the same "weapon" key that write produces.
         */
        @Override public WeaponCondition read(JsonObject json) { return new WeaponCondition(GsonHelper.m_13906_(json, "weapon")); }
    }
}
