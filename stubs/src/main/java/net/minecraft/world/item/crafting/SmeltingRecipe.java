// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SmeltingRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;

    public SmeltingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result) { this.id = id; this.ingredient = ingredient; this.result = result; }
    @Override public boolean m_5818_(Container container, Level level) { return ingredient.test(container.m_8020_(0)); }
    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return result.m_41777_(); }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44091_; }
    @Override public RecipeType<?> m_6671_() { return RecipeType.f_44108_; }

    // {"ingredient": ..., "result": "ns:item"}
    public static class Serializer implements RecipeSerializer<SmeltingRecipe> {
        /**
         * Reads only ingredient and result; the game's serializer also reads group, category,
         * experience and cooking time.
         */
        @Override public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new SmeltingRecipe(id, Ingredient.m_43917_(json.get("ingredient")), new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("result").getAsString()))));
        }
        /**
         * Throws, where the game's serializer reads the recipe from the buffer.
         */
        @Override public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { throw new UnsupportedOperationException("no recipe sync in the stand-in"); }
        @Override public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe) { throw new UnsupportedOperationException("no recipe sync in the stand-in"); }
    }
}
