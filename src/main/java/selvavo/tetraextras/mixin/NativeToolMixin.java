/*
 * A loot modifier for ore drops reads the item of the breaking tool. This routes that read through
 * ToolMaterials.oreTool, so a modular tool can be reported as the native pickaxe whose bonus it
 * should get.
 */
package selvavo.tetraextras.mixin;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import selvavo.tetraextras.ToolMaterials;

/** Advanced Netherite's ore bonus also goes to modular tools whose pickaxe head matches the native pickaxe. */
@Pseudo
@Mixin(targets = "com.autovw.advancednetherite.common.loot.OreDropsLootModifier", remap = false)
public class NativeToolMixin {
    /**
     * Replaces each getItem() call in doApply. The loot list and context are doApply's own
     * arguments, captured by the handler. The context is needed so oreTool gets the value that
     * m_78953_ reads for LootContextParams.f_81461_.
     */
    @Redirect(method = "doApply", at = @At(value = "INVOKE", remap = true, target = "Lnet/minecraft/world/item/ItemStack;getItem()Lnet/minecraft/world/item/Item;"))
    private Item tetraex$oreTool(ItemStack tool, ObjectArrayList<ItemStack> loot, LootContext context) {
        return ToolMaterials.oreTool(tool, context.m_78953_(LootContextParams.f_81461_));
    }
}
