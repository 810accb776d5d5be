// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> f_44076_ = m_44098_("crafting_shaped", new ShapedRecipe.Serializer());
    RecipeSerializer<SmeltingRecipe> f_44091_ = m_44098_("smelting", new SmeltingRecipe.Serializer());

    T m_6729_(ResourceLocation id, JsonObject json);
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);
    void m_6178_(FriendlyByteBuf buffer, T recipe);

    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S m_44098_(String name, S serializer) {
        ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation(name), serializer);
        return serializer;
    }
}
