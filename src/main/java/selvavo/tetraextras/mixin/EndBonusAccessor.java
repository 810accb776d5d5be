package selvavo.tetraextras.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the id of a Majrusz's Difficulty set bonus. */
@Pseudo
@Mixin(targets = "com.majruszsdifficulty.itemsets.ItemSetBonus", remap = false)
public interface EndBonusAccessor {
    /**
     * The bonus id is passed to ToolMaterials.endBonus to decide extra triggers.
     */
    @Accessor("id")
    String tetraex$getId();
}
