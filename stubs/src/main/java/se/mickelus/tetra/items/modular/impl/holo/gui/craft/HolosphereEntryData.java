// Stand-in for Tetra.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.items.modular.IModularItem;

// A holosphere entry: the modular item tetra:<key>, previewed by its default stack.
public class HolosphereEntryData {
    public String key;

    public HolosphereEntryData(String key) { this.key = key; }

    // Empty when no modular item has this key.
    public ItemStack getDefaultStack() {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", key)) instanceof IModularItem item ? item.getDefaultStack() : ItemStack.f_41583_;
    }
}
