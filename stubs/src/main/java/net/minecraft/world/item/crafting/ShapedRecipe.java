// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import net.minecraft.core.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width, height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;
    private final boolean showNotification;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result, boolean showNotification) {
        this.id = id; this.group = group; this.category = category; this.width = width; this.height = height;
        this.ingredients = ingredients; this.result = result; this.showNotification = showNotification;
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public String m_6076_() { return group; }
    @Override public CraftingBookCategory m_245232_() { return category; }
    public int m_44220_() { return width; }
    public int m_44221_() { return height; }
    public NonNullList<Ingredient> m_7527_() { return ingredients; }
    public boolean m_271738_() { return showNotification; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) { return result.m_41777_(); }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44076_; }

    // the pattern, possibly mirrored, at any offset in the grid; every other slot empty
    @Override public boolean m_5818_(CraftingContainer grid, Level level) {
        for (int x = 0; x <= grid.m_39347_() - width; x++)
            for (int y = 0; y <= grid.m_39346_() - height; y++)
                if (matches(grid, x, y, false) || matches(grid, x, y, true)) return true;
        return false;
    }
    private boolean matches(CraftingContainer grid, int x0, int y0, boolean mirror) {
        for (int x = 0; x < grid.m_39347_(); x++) for (int y = 0; y < grid.m_39346_(); y++) {
            int u = x - x0, v = y - y0;
            Ingredient want = u < 0 || v < 0 || u >= width || v >= height ? Ingredient.f_43901_ : ingredients.get((mirror ? width - 1 - u : u) + v * width);
            if (!want.test(grid.m_8020_(x + y * grid.m_39347_()))) return false;
        }
        return true;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonArray rows = json.getAsJsonArray("pattern");
            JsonObject key = json.getAsJsonObject("key");
            // The game trims blank edge rows and columns from the pattern and checks that all rows
            // have the same width; here the blanks stay in the pattern, so they must match empty
            // slots.
            int height = rows.size(), width = rows.get(0).getAsString().length();
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) {
                char c = rows.get(y).getAsString().charAt(x);
                if (c != ' ') ingredients.set(x + y * width, Ingredient.m_43917_(key.get(String.valueOf(c))));
            }
            JsonObject out = json.getAsJsonObject("result");
            ItemStack result = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(out.get("item").getAsString())), out.has("count") ? out.get("count").getAsInt() : 1);
            // The game reads "category" and "show_notification" from the JSON; here they are
            // always MISC and true.
            return new ShapedRecipe(id, json.has("group") ? json.get("group").getAsString() : "", CraftingBookCategory.MISC, width, height, ingredients, result, true);
        }
        @Override public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) { throw new UnsupportedOperationException("no recipe sync in the stand-in"); }
        @Override public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) { throw new UnsupportedOperationException("no recipe sync in the stand-in"); }
    }
}
