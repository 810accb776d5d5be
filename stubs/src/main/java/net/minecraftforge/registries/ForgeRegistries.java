// Stand-in for Minecraft Forge 47.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.loot.IGlobalLootModifier;

/**
 * Only seven registries exist in this stub; Forge's ForgeRegistries also holds sound events,
 * enchantments and many more.
 */
public class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_NAME = new LinkedHashMap<>();

    // Declaration order is the order the registries are filled in (blocks before items).
    public static final IForgeRegistry<Block> BLOCKS = make("minecraft:block", "minecraft:air");
    public static final IForgeRegistry<Item> ITEMS = make("minecraft:item", "minecraft:air");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("minecraft:mob_effect", null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("minecraft:entity_type", null);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("minecraft:block_entity_type", null);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("minecraft:recipe_serializer", null);
    public static final IForgeRegistry<Codec<? extends IGlobalLootModifier>> GLOBAL_LOOT_MODIFIER_SERIALIZERS = make("forge:global_loot_modifier_serializers", null);

    public static final class Keys {
        public static final ResourceKey<IForgeRegistry<Codec<? extends IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                new ResourceKey<>(new ResourceLocation("minecraft", "root"), ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getRegistryName());
    }

    private static <V> IForgeRegistry<V> make(String name, String defaultKey) {
        IForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation(name), defaultKey == null ? null : new ResourceLocation(defaultKey));
        BY_NAME.put(registry.getRegistryName(), registry);
        return registry;
    }

    public static IForgeRegistry<?> byName(ResourceLocation name) { return BY_NAME.get(name); }

    // For the loader, which fires one RegisterEvent per registry in this order.
    public static Collection<IForgeRegistry<?>> all() { return Collections.unmodifiableCollection(BY_NAME.values()); }

    // vanilla content (mcworld) registers itself as its classes load; forName also copes with a
    // class that is mid-initialisation on this thread
    static {
        // Forge's ForgeRegistries loads no vanilla content classes itself; there the game's
        // bootstrap registers vanilla entries.
        for (String name : new String[] {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.item.crafting.RecipeSerializer"}) {
            try { Class.forName(name); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
    }
}
