/*
 * A recipe condition with id tetraex:compat_enabled that passes when the named mod's integration
 * is enabled and, if a material is given, that material is enabled in MaterialConfig. In JSON,
 * modid is read directly and material falls back to an empty string. write omits an empty
 * material, so the one-argument form writes and reads back unchanged.
 */
package selvavo.tetraextras;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public record CompatibilityCondition(String modid, String material) implements ICondition {

    public CompatibilityCondition(String modid) {
        this(modid, "");
    }
    public static final ResourceLocation ID = new ResourceLocation("tetraex", "compat_enabled");

    @Override public ResourceLocation getID() { return ID; }

    @Override
    public boolean test(IContext context) {
        // An empty material skips the material check, so only the mod switch decides.
        return CompatibilityConfig.enabled(modid)
                && (material.isEmpty() || MaterialConfig.enabled(modid, material));
    }

    public static class Serializer implements IConditionSerializer<CompatibilityCondition> {
        @Override public ResourceLocation getID() { return ID; }

        @Override public void write(JsonObject json, CompatibilityCondition condition) {
            json.addProperty("modid", condition.modid());
            if (!condition.material().isEmpty()) json.addProperty("material", condition.material());
        }

        @Override public CompatibilityCondition read(JsonObject json) {
            return new CompatibilityCondition(GsonHelper.m_13906_(json, "modid"),
                    GsonHelper.m_13851_(json, "material", ""));
        }
    }
}
