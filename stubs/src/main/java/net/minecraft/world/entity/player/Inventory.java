// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// slots 0-35 main (0-8 hotbar), 36-39 armour, 40 off hand
public class Inventory implements Container {
    public final Player f_35978_;
    private final ItemStack[] slots = new ItemStack[41];
    public int f_35977_;

    public Inventory(Player player) { f_35978_ = player; Arrays.fill(slots, ItemStack.f_41583_); }
    @Override public int m_6643_() { return slots.length; }
    @Override public ItemStack m_8020_(int slot) { return slots[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { slots[slot] = stack; }

    // merges into matching stacks, then empty main slots; the stack keeps what did not fit
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        // Tries slots 0-35 in order only, whereas the game first tries the selected slot and the
        // off hand.
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            ItemStack slot = slots[i];
            if (pass == 0 && !slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            } else if (pass == 1 && slot.m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                slots[i] = stack.m_41777_();
                slots[i].m_41764_(moved);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
