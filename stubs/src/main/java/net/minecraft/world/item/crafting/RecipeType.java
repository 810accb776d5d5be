// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting");
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");

    /**
     * Unlike the game's, these types are never put in a registry.
     */
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String name) {
        return new RecipeType<>() { @Override public String toString() { return name; } };
    }
}
