package selvavo.tetraextras.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import selvavo.tetraextras.ToolMaterials;

/** Advanced Netherite's ore and mob bonuses also go to modular tools whose heads match the native tool. */
@Pseudo
@Mixin(targets = "com.autovw.advancednetherite.common.loot.ToolBonusLootModifier", remap = false)
public class NativeToolMixin {
    @Redirect(method = "oreBonus", at = @At(value = "INVOKE", remap = true, target = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;"))
    private static Item tetraex$oreTool(ItemStack tool, ItemStack stack, BlockState state) {
        return ToolMaterials.oreTool(tool, state);
    }

    @Redirect(method = "mobBonus", at = @At(value = "INVOKE", remap = true, target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/item/Item;)Z"))
    private static boolean tetraex$nativeTool(ItemStack stack, Item tool) {
        return stack.m_150930_(tool) || ToolMaterials.matchesNative(stack, tool);
    }
}
