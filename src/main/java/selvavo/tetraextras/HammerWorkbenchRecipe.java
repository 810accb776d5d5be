/*
 * Registered as the hammer_workbench serializer under tetraex, this recipe type works like a
 * shaped recipe except for what stays in the grid after crafting. The serializer parses and writes
 * recipes in the plain shaped format and wraps the result, and the constructor copies every field
 * of that parsed recipe, so matching and output are unchanged. Only getRemainingItems differs:
 * hammer slots get a worn copy back, and other slots keep their usual crafting remainders.
 */
package selvavo.tetraextras;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Shaped recipe that hands workbench hammers back as a single item with 10 more damage
    (unless protected) instead of consuming them. */
public final class HammerWorkbenchRecipe extends ShapedRecipe {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "tetraex");

    public static final RegistryObject<RecipeSerializer<HammerWorkbenchRecipe>> SERIALIZER =
            SERIALIZERS.register("hammer_workbench", Serializer::new);

    /**
     * Rebuilt field by field from the parsed recipe's getters so the wrapper carries the same
     * data.
     */
    private HammerWorkbenchRecipe(ShapedRecipe recipe) {
        super(recipe.m_6423_(), recipe.m_6076_(),
                recipe.m_245232_(), recipe.m_44220_(), recipe.m_44221_(),
                recipe.m_7527_(), recipe.m_8043_(RegistryAccess.f_243945_), recipe.m_271738_());
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER.get();
    }

    /**
     * Slots that are neither hammers nor have a crafting remainder stay empty.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(grid.m_6643_(), ItemStack.f_41583_);

        for (int slot = 0; slot < grid.m_6643_(); slot++) {
            ItemStack input = grid.m_8020_(slot);
            if (WorkbenchHammerIngredient.isHammer(input)) {
                // Works on a copy so the grid stack itself is not changed here; the count is
                // forced to 1 so a stacked slot still returns one hammer.
                ItemStack damaged = input.m_41777_();
                damaged.m_41764_(1);
                // Damage is added only when m_41763_ holds and NefariousProtection.protects is
                // false; otherwise the hammer comes back as it was.
                if (damaged.m_41763_() && !NefariousProtection.protects(damaged))
                    damaged.m_41721_(damaged.m_41773_() + WorkbenchHammerIngredient.COST);
                remaining.set(slot, damaged);
            } else if (input.hasCraftingRemainingItem()) {
                remaining.set(slot, input.getCraftingRemainingItem());
            }
        }

        return remaining;
    }

    /**
     * Untyped bridge that casts to CraftingContainer, so it expects only crafting grids.
     */
    public NonNullList m_7457_(Container container) {
        return getRemainingItems((CraftingContainer)container);
    }

    /** Wraps vanilla's ShapedRecipe.Serializer. */
    public static final class Serializer implements RecipeSerializer<HammerWorkbenchRecipe> {
        private final ShapedRecipe.Serializer shaped = new ShapedRecipe.Serializer();

        @Override
        public HammerWorkbenchRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new HammerWorkbenchRecipe(shaped.m_6729_(id, json));
        }

        @Override
        public HammerWorkbenchRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new HammerWorkbenchRecipe(shaped.m_8005_(id, buffer));
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, HammerWorkbenchRecipe recipe) {
            // Writes the shaped fields; m_8005_ reads them back the same way and wraps them, so
            // both ends agree on the format.
            shaped.m_6178_(buffer, recipe);
        }
    }
}
