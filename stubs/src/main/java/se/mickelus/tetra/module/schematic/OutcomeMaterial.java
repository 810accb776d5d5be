// Stand-in for Tetra.
package se.mickelus.tetra.module.schematic;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

// Items that count as a material, read from {"items": ["ns:id", ...]} or {"item": "ns:id"}, plus "count".
// Ids resolve on use, so data may load before or after the items register.
public class OutcomeMaterial {
    public ResourceLocation[] items;
    public int count = 1;

    public ItemStack[] getApplicableItemStacks() {
        return Arrays.stream(items()).map(item -> new ItemStack(item, count)).toArray(ItemStack[]::new);
    }

    public ItemPredicate getPredicate() {
        return new ItemPredicate(Set.of(items()), count);
    }

    private Item[] items() {
        return Arrays.stream(items).map(ForgeRegistries.ITEMS::getValue)
                .filter(item -> item != null && item != Items.f_41852_).distinct().toArray(Item[]::new);
    }

    public static OutcomeMaterial parse(JsonObject json) {
        OutcomeMaterial material = new OutcomeMaterial();
        material.items = (json.has("items") ? json.getAsJsonArray("items").asList().stream().map(e -> e.getAsString())
                : Stream.of(json.get("item").getAsString())).map(ResourceLocation::new).toArray(ResourceLocation[]::new);
        if (json.has("count")) material.count = json.get("count").getAsInt();
        return material;
    }
}
