/*
 * A loot modifier that adds bonus mob drops asks whether the held stack is its sword; this widens
 * that test so a modular weapon also passes when ToolMaterials.matchesNative pairs it with that
 * sword.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import selvavo.tetraextras.ToolMaterials;

/** Advanced Netherite's mob bonus also goes to modular weapons whose blade matches the native sword. */
@Pseudo
@Mixin(targets = "com.autovw.advancednetherite.common.loot.MobDropsLootModifier", remap = false)
public class NativeSwordMixin {
    /**
     * Every ItemStack.is(Item) call inside doApply lands here. The stack's own m_150930_ test with
     * the sword runs first, so the native sword still passes, and matchesNative is only reached
     * for other stacks.
     */
    @Redirect(method = "doApply", at = @At(value = "INVOKE", remap = true, target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/item/Item;)Z"))
    private boolean tetraex$nativeSword(ItemStack stack, Item sword) {
        return stack.m_150930_(sword) || ToolMaterials.matchesNative(stack, sword);
    }
}
