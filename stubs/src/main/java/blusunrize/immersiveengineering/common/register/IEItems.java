// Stand-in for Immersive Engineering: registers the Engineer's Hammer as "immersiveengineering:hammer" (the loader loads it as the entrypoint named in host-mods.toml).
package blusunrize.immersiveengineering.common.register;

import blusunrize.immersiveengineering.common.items.HammerItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class IEItems {
    static { ForgeRegistries.ITEMS.register(new ResourceLocation("immersiveengineering", "hammer"), new HammerItem()); }
}
