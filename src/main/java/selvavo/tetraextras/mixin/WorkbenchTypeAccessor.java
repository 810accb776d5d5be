/*
 * Exposes a BlockEntityType's validBlocks set for reading and replacing; @Mutable lifts the final
 * modifier so the setter can assign a new set.
 */
package selvavo.tetraextras.mixin;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BlockEntityType.class)
public interface WorkbenchTypeAccessor {
    @Accessor("validBlocks")
    Set<Block> tetraex$getValidBlocks();

    @Mutable
    @Accessor("validBlocks")
    void tetraex$setValidBlocks(Set<Block> blocks);
}
