/*
 * Helpers that check whether a Tetra modular tool carries a head of a given kind and material. The
 * compatibility checks build on hasHead, and each returns false or the plain item when its config
 * switch is off. matchesNative, advancedHoe and oreTool use it for the advancednetherite
 * namespace, and endBonus uses it for the majruszsdifficulty enderium set bonuses.
 */
package selvavo.tetraextras;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModuleMajor;
import se.mickelus.tetra.module.data.VariantData;

public final class ToolMaterials {
    public static boolean hasHead(ItemStack stack, String kind, String material) {
        // Non-modular and broken tools never match.
        if (!(stack.m_41720_() instanceof IModularItem item) || item.isBroken(stack)) return false;
        for (ItemModuleMajor module : item.getMajorModules(stack)) {
            if (module == null) continue;
            var key = module.getKey();
            // "sword" needs a sword module key containing "blade". "axe" excludes keys containing
            // "pickaxe", which would otherwise match as a substring. Any other kind is a plain
            // substring test.
            var match = kind.equals("sword") ? key.startsWith("sword/") && key.contains("blade")
                      : kind.equals("axe") ? key.contains("axe") && !key.contains("pickaxe")
                      : key.contains(kind);
            VariantData data = module.getVariantData(stack);
            // The material must be the last path segment of the variant key, after a slash.
            if (match && data != null && data.key.endsWith("/" + material)) return true;
        }
        return false;
    }

    public static boolean matchesNative(ItemStack stack, Item tool) {
        if (!CompatibilityConfig.enabled("advancednetherite")) return false;
        var id = ForgeRegistries.ITEMS.getKey(tool);
        if (id == null || !id.m_135827_().equals("advancednetherite")) return false;
        var path = id.m_135815_();
        // The id is split at its last underscore. "netherite_iron_pickaxe" gives kind "pickaxe"
        // and material "netherite_iron". cut > 0 rejects paths with no underscore or one only at
        // the start.
        int cut = path.lastIndexOf('_');
        return cut > 0 && hasHead(stack, path.substring(cut + 1), path.substring(0, cut));
    }

    public static boolean advancedHoe(ItemStack stack) {
        if (!CompatibilityConfig.enabled("advancednetherite")) return false;
        for (var metal : new String[]{"iron", "gold", "emerald", "diamond"})
            if (hasHead(stack, "hoe", "netherite_" + metal)) return true;
        return false;
    }

    public static Item oreTool(ItemStack stack, BlockState block) {
        if (block != null && CompatibilityConfig.enabled("advancednetherite")) {
            var id = ForgeRegistries.BLOCKS.getKey(block.m_60734_());
            // Metals are tried in array order, and the first one found in the block path that also
            // has a matching pickaxe head decides the result.
            for (var metal : new String[]{"iron", "gold", "emerald", "diamond"})
                if (id != null && id.m_135815_().contains(metal) && hasHead(stack, "pickaxe", "netherite_" + metal))
                    return ForgeRegistries.ITEMS.getValue(new ResourceLocation("advancednetherite", "netherite_" + metal + "_pickaxe"));
        }
        // Reached when nothing matched, including a null block, so the caller gets the tool's own
        // item.
        return stack.m_41720_();
    }

    public static boolean endBonus(String id, LivingEntity attacker) {
        if (!(attacker instanceof Player) || !CompatibilityConfig.enabled("majruszsdifficulty")) return false;
        var hand = attacker.m_21205_();
        return switch (id) {
            // Each set bonus is mapped to the head kind it needs in enderium_ingot; bonus 4
            // accepts either a pickaxe or a shovel head.
            case "majruszsdifficulty.sets.enderium.bonus_1" -> hasHead(hand, "axe", "enderium_ingot");
            case "majruszsdifficulty.sets.enderium.bonus_2" -> hasHead(hand, "sword", "enderium_ingot");
            case "majruszsdifficulty.sets.enderium.bonus_3" -> hasHead(hand, "hoe", "enderium_ingot");
            case "majruszsdifficulty.sets.enderium.bonus_4" -> hasHead(hand, "pickaxe", "enderium_ingot") || hasHead(hand, "shovel", "enderium_ingot");
            default -> false;
        };
    }
}
