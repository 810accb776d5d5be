/*
 * Changes the material detail view in the holosphere. Effects whose keys start with "tetraex_" are
 * filtered out of the set that update reads, and after update finishes, every child of the
 * modifiers element is placed on a grid.
 */
package selvavo.tetraextras.mixin;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.material.HoloMaterialDetailGui;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.MaterialData;

@Mixin(value = HoloMaterialDetailGui.class, remap = false)
public class HoloMaterialMixin {
    @Shadow private GuiElement modifiers;

    /**
     * Stands in for the getValues call inside update, so only effects without the "tetraex_"
     * prefix are shown; the set returned is a new one collected from the stream.
     */
    @Redirect(method = "update", at = @At(value = "INVOKE", target = "Lse/mickelus/tetra/module/data/EffectData;getValues()Ljava/util/Set;"))
    private Set<ItemEffect> tetraex$hideMarkers(EffectData effects) {
        return effects.getValues().stream().filter(effect -> !effect.getKey().startsWith("tetraex_")).collect(Collectors.toSet());
    }

    /**
     * Runs after update, so these positions override the ones update set. Children fill columns of
     * four: index 0 to 3 sit at x 145 with y 8, 40, 72 and 104, and index 5 lands at x 250, y 40.
     */
    @Inject(method = "update", at = @At("RETURN"))
    private void tetraex$spaceLabels(MaterialData selected, MaterialData hovered, CallbackInfo ci) {
        int index = 0;
        for (GuiElement child : modifiers.getChildren()) {
            child.setX(145 + index / 4 * 105);
            child.setY(8 + index % 4 * 32);
            index++;
        }
    }

    /**
     * True only for non-null data whose features array holds a key starting with "tetraex_".
     */
    private static boolean ours(MaterialData data) {
        return data != null && data.features != null && Arrays.stream(data.features).anyMatch(key -> key.startsWith("tetraex_"));
    }
}
