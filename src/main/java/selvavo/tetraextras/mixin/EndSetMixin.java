/*
 * Lets a Majrusz's Difficulty item set bonus trigger when ToolMaterials grants it by id for the
 * entity, alongside the set's own check.
 */
package selvavo.tetraextras.mixin;

import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import selvavo.tetraextras.ToolMaterials;

@Pseudo
@Mixin(targets = "com.majruszsdifficulty.itemsets.ItemSet", remap = false)
public class EndSetMixin {

    /** A set bonus also triggers when ToolMaterials grants it for the entity. */
    @Inject(method = "canTrigger(Lcom/majruszsdifficulty/itemsets/ItemSetBonus;Lnet/minecraft/world/entity/LivingEntity;)Z", at = @At("RETURN"), cancellable = true)
    private void tetraex$heldTool(@Coerce Object bonus, LivingEntity entity, CallbackInfoReturnable<Boolean> callback) {
        // Runs after the original check and only turns false into true; the bonus is typed loosely
        // and read through EndBonusAccessor for its id.
        if (!callback.getReturnValue() && ToolMaterials.endBonus(((EndBonusAccessor) bonus).tetraex$getId(), entity)) {
            callback.setReturnValue(true);
        }
    }
}
