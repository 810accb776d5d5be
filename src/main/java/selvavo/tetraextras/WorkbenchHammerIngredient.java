/*
 * A recipe ingredient that matches hammers by behavior rather than by item. A stack matches when
 * it is a modular handheld tool with a hammer_dig level above zero and has enough durability to
 * spare. It has no fixed item list, so it reports itself as non-simple and non-empty, and it lists
 * four double-headed hammers built from basic materials for display. It has no settings to store:
 * JSON holds only the type, the network form writes nothing, and both parsers return a fresh
 * instance.
 */
package selvavo.tetraextras;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.crafting.IIngredientSerializer;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public final class WorkbenchHammerIngredient extends Ingredient {
    public static final ResourceLocation ID = new ResourceLocation("tetraex", "workbench_hammer");
    public static final Serializer SERIALIZER = new Serializer();
    /**
     * Durability margin that test requires a damageable hammer to have left.
     */
    public static final int COST = 10;

    public WorkbenchHammerIngredient() {
        // No item values are given; matching goes only through test.
        super(Stream.empty());
    }

    @Override public boolean isSimple() {
        // Non-simple tells Forge to check each stack with test instead of comparing items.
        return false;
    }

    @Override public boolean m_43947_() {
        return false;
    }

    public static boolean isHammer(ItemStack item) {
        return !item.m_41619_()
            && item.m_41720_() instanceof ItemModularHandheld tool
            && tool.getToolLevel(item, ToolAction.get("hammer_dig")) > 0;
    }

    // Accepts a hammer that is protected, unbreakable, or has more than COST durability left.
    @Override public boolean test(ItemStack item) {
        return item != null && isHammer(item)
            && (NefariousProtection.protects(item) || !item.m_41763_() || item.m_41776_() - item.m_41773_() > COST);
    }

    @Override public ItemStack[] m_43908_() {
        return Stream.of("stone", "iron", "obsidian", "netherite").map(material -> {
            // Each material starts from a fresh default stack of Tetra's double-headed modular
            // item.
            var result = ((IModularItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_double"))).getDefaultStack();
            for (var side : new String[]{"left", "right"})
                IModularItem.putModuleInSlot(result, "double/head_" + side, "double/basic_hammer_" + side, "basic_hammer/" + material);
            // The identifier is updated after both heads are placed.
            IModularItem.updateIdentifier(result);
            return result;
        }).toArray(ItemStack[]::new);
    }

    @Override public JsonObject toJson() {
        var json = new JsonObject();
        json.addProperty("type", ID.toString());
        return json;
    }

    @Override public IIngredientSerializer<? extends Ingredient> getSerializer() {
        return SERIALIZER;
    }

    @Override public JsonElement m_43942_() {
        return toJson();
    }

    public static final class Serializer implements IIngredientSerializer<WorkbenchHammerIngredient> {
        @Override public WorkbenchHammerIngredient parse(FriendlyByteBuf buffer) {
            return new WorkbenchHammerIngredient();
        }

        @Override public WorkbenchHammerIngredient parse(JsonObject json) {
            return new WorkbenchHammerIngredient();
        }

        /**
         * Nothing is written, which matches parse(buffer) reading nothing, so the buffer stays
         * aligned.
         */
        @Override public void write(FriendlyByteBuf buffer, WorkbenchHammerIngredient ingredient) {}
    }
}
