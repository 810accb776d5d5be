// Stand-in for Immersive Engineering.
package blusunrize.immersiveengineering.common.items;

import net.minecraft.world.item.Item;

// the Engineer's Hammer: a damageable tool item
public class HammerItem extends Item {
    public HammerItem() { super(new Item.Properties().m_41503_(100)); }
}
