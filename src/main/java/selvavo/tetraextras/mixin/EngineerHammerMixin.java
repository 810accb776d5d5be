/*
 * Gives the hammer item Tetra's tool-provider interface: canProvideTools gates on a non-empty
 * stack and the config switch, and getToolData fills its maps only when that gate passes.
 */
package selvavo.tetraextras.mixin;

import java.util.HashMap;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

import se.mickelus.tetra.module.data.ToolData;
import se.mickelus.tetra.properties.IToolProvider;

import selvavo.tetraextras.CompatibilityConfig;

/** The Immersive Engineering hammer provides the hammer_dig tool when that compatibility is enabled. */
@Pseudo
@Mixin(targets = "blusunrize.immersiveengineering.common.items.HammerItem", remap = false)
public abstract class EngineerHammerMixin implements IToolProvider {
    @Override
    public boolean canProvideTools(ItemStack stack) {
        return !stack.m_41619_() && CompatibilityConfig.enabled("immersiveengineering");
    }

    @Override
    public ToolData getToolData(ItemStack stack) {
        // Both maps are always created, so a disabled or empty stack yields data with empty maps
        // rather than null ones.
        ToolData data = new ToolData();
        data.levelMap = new HashMap<>();
        data.efficiencyMap = new HashMap<>();
        if (canProvideTools(stack)) {
            ToolAction action = ToolAction.get("hammer_dig");
            // Level 2 and efficiency 1 are fixed values, the same for every non-empty stack.
            data.levelMap.put(action, 2f);
            data.efficiencyMap.put(action, 1f);
        }
        return data;
    }
}
