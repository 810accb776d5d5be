// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.crafting.*;
import net.minecraftforge.registries.ForgeRegistries;

// vanilla ingredients list items; Forge's typed ones override test
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(Stream.empty());
    private final ItemStack[] items;

    protected Ingredient(Stream<? extends Value> values) { items = values.flatMap(v -> Arrays.stream(v.items())).toArray(ItemStack[]::new); }

    public ItemStack[] m_43908_() { return items; }
    public boolean m_43947_() { return m_43908_().length == 0; }
    public boolean isSimple() { return true; }
    @Override public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        for (ItemStack item : m_43908_()) if (item.m_150930_(stack.m_41720_())) return true;
        return false;
    }

    public JsonElement m_43942_() {
        JsonArray array = new JsonArray();
        for (ItemStack item : items) {
            JsonObject entry = new JsonObject();
            entry.addProperty("item", String.valueOf(ForgeRegistries.ITEMS.getKey(item.m_41720_())));
            array.add(entry);
        }
        return array.size() == 1 ? array.get(0) : array;
    }
    public JsonElement toJson() { return m_43942_(); }
    /**
     * Forge gives vanilla ingredients its vanilla serializer; this stub throws instead.
     */
    public IIngredientSerializer<? extends Ingredient> getSerializer() { throw new UnsupportedOperationException("vanilla ingredients are not sent over a network in the stand-in"); }

    public static Ingredient m_43927_(ItemStack... stacks) { return new Ingredient(Stream.of(new Value(stacks))); }
    public static Ingredient m_43929_(ItemLike... items) { return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new)); }
    // any ingredient JSON, typed ones through Forge
    public static Ingredient m_43917_(JsonElement json) { return CraftingHelper.getIngredient(json, false); }
    // vanilla JSON: {"item": id} or an array of such (item tags are not modelled)
    public static Ingredient m_288218_(JsonElement json, boolean allowEmpty) {
        // The game rejects an empty array unless allowEmpty is set; here allowEmpty is ignored.
        if (json.isJsonArray()) {
            Stream.Builder<Value> values = Stream.builder();
            for (JsonElement e : json.getAsJsonArray()) values.add(new Value(m_43917_(e).m_43908_()));
            return new Ingredient(values.build());
        }
        JsonObject object = json.getAsJsonObject();
        if (!object.has("item")) throw new JsonSyntaxException("Expected an item in ingredient " + json);
        // An unknown item id is a syntax error in the game; here it raises no error.
        return m_43929_(ForgeRegistries.ITEMS.getValue(new ResourceLocation(object.get("item").getAsString())));
    }

    public record Value(ItemStack... items) {}
}
