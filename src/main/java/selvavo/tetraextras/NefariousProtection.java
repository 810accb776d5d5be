/*
 * Decides whether a Tetra modular stack counts as protected, or as fireproof, from the materials
 * of its modules. Both public checks share hasProtection, which maps each module's variant key to
 * matching entries in Tetra's material data. A match protects when indestructible accepts it, and
 * in fireproof mode also when any of its ingredient items passes the m_41475_ check. A non-modular
 * stack, or one with no accepted material, yields false.
 */
package selvavo.tetraextras;

import java.util.Arrays;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.data.MaterialData;

public final class NefariousProtection {
    public static boolean protects(ItemStack stack) {
        return hasProtection(stack, false);
    }

    public static boolean fireproof(ItemStack stack) {
        return hasProtection(stack, true);
    }

    /**
     * Scans every loaded material for every module, so the cost grows with module count times
     * material count; several materials sharing one key are all tried before moving on.
     */
    private static boolean hasProtection(ItemStack stack, boolean fire) {
        if (!(stack.m_41720_() instanceof IModularItem item)) {
            return false;
        }
        for (var module : item.getAllModules(stack)) {
            if (module == null || module.getVariantData(stack) == null) {
                continue;
            }
            var variant = module.getVariantData(stack).key;
            // Keeps the text after the last slash, e.g. "pickarang/ignitium_ingot" becomes
            // "ignitium_ingot"; a key without a slash gives lastIndexOf -1, so the whole key is
            // used.
            var key = variant.substring(variant.lastIndexOf('/') + 1);
            for (var material : DataManager.instance.materialData.getData().values()) {
                if (!key.equals(material.key)) {
                    continue;
                }
                if (indestructible(material)) {
                    return true;
                }
                // Outside fire mode a matched but destructible material is not enough, so the
                // search moves on to other entries.
                if (!fire || material.material == null) {
                    continue;
                }
                for (var ingredient : material.material.getApplicableItemStacks()) {
                    if (ingredient.m_41720_().m_41475_()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A material is indestructible when its features list the tag, when an ingredient comes from
     * the allthemodium namespace under an atm_ key, or when an ingredient's own mod registers a
     * matching sword or pickaxe without durability.
     */
    private static boolean indestructible(MaterialData material) {
        if (material.features != null
                && Arrays.asList(material.features).contains("tetraex_indestructible")) {
            return true;
        }
        if (material.material == null) {
            return false;
        }
        for (var ingredient : material.material.getApplicableItemStacks()) {
            var id = ForgeRegistries.ITEMS.getKey(ingredient.m_41720_());
            if (id == null) {
                continue;
            }
            if (id.m_135827_().equals("allthemodium") && material.key.startsWith("atm_")) {
                return true;
            }
            // Look up the source mod's own sword or pickaxe for this material and treat
            // the material as indestructible if that tool cannot take damage.
            var stem = id.m_135815_().replaceFirst("_ingot$", "");
            for (var suffix : new String[] {"_sword", "_pickaxe"}) {
                var nativeItem =
                        ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.m_135827_(),
                                stem + suffix));
                if (nativeItem instanceof SwordItem || nativeItem instanceof DiggerItem) {
                    var nativeStack = new ItemStack(nativeItem);
                    if (!nativeStack.m_41763_() || nativeStack.m_41776_() <= 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
