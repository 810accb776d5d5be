/*
 * Adjusts the tool data of double-headed modular items after it is computed. When the result
 * offers the hammer_dig action, its level is replaced by the lower of the two heads' hammer
 * levels, and its efficiency is set to 0 when that level is 0. Items with neither head, or without
 * hammer_dig, keep the original result.
 */
package selvavo.tetraextras.mixin;

import java.util.HashMap;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.ModularDoubleHeadedItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.ToolData;

@Mixin(value = ModularDoubleHeadedItem.class, remap = false)
public class HammerTierMixin {
    @Inject(method = "getToolDataRaw", at = @At("RETURN"), cancellable = true)
    private void tetraex$pairedHammer(ItemStack stack, CallbackInfoReturnable<ToolData> ci) {
        IModularItem item = (IModularItem) this;
        ItemModule left = item.getModuleFromSlot(stack, "double/head_left");
        ItemModule right = item.getModuleFromSlot(stack, "double/head_right");
        // With both slots empty there is nothing to compare, so the computed data is returned
        // unchanged.
        if (left == null && right == null) return;

        ToolAction hammer = ToolAction.get("hammer_dig");
        ToolData original = ci.getReturnValue();
        if (!original.contains(hammer)) return;

        // the hammer level is capped by the weaker of the two heads
        ToolData data = new ToolData();
        // Both maps are copied into a new ToolData, so the object the original call returned is
        // not edited in place.
        data.levelMap = new HashMap<>(original.levelMap);
        data.efficiencyMap = new HashMap<>(original.efficiencyMap);
        // A missing head counts as 0. Left 3 with no right head gives min(3, 0) = 0, while left 3
        // and right 2 gives 2.
        int tier = Math.min(left == null ? 0 : left.getToolLevel(stack, hammer), right == null ? 0 : right.getToolLevel(stack, hammer));
        data.levelMap.put(hammer, (float) tier);
        // At tier 0 the efficiency entry is also set to 0, so the action keeps no speed without a
        // level.
        if (tier == 0) data.efficiencyMap.put(hammer, 0F);
        ci.setReturnValue(data);
    }
}
