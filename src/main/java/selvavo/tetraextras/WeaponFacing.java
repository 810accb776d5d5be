/*
 * Detects modular items whose NBT places one of this mod's melee weapon modules in the slot for
 * that weapon's group. FLIP is a per-thread flag that starts false on every thread.
 */
package selvavo.tetraextras;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.items.modular.IModularItem;

public final class WeaponFacing {
    public static final ThreadLocal<Boolean> FLIP = ThreadLocal.withInitial(() -> false);

    public static boolean applies(ItemStack item) {
        // Items without a tag are rejected before the tag is read.
        if (!(item.m_41720_() instanceof IModularItem) || !item.m_41782_()) return false;
        CompoundTag nbt = item.m_41783_();
        for (var kind : MeleeWeapons.KINDS) {
            var slot = MeleeWeapons.group(kind);
            // Double-headed weapons match if either head_left or head_right holds this mod's head
            // for the kind.
            if (slot.equals("double")) {
                for (var side : new String[]{"left", "right"})
                    if (("double/tetraex_" + kind + "_head_" + side).equals(nbt.m_128461_("double/head_" + side)))
                        return true;
                continue;
            }
            // For a kind in group "sword", "sword/blade" must equal "sword/tetraex_<kind>"; other
            // groups compare their "/head" entry.
            if ((slot + "/tetraex_" + kind).equals(nbt.m_128461_(slot + (slot.equals("sword") ? "/blade" : "/head"))))
                return true;
        }
        return false;
    }
}
