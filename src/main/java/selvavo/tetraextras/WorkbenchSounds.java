/*
 * Plays a block-category sound at a workbench's position with volume 0.7 and pitch 1.0, doing
 * nothing when the tile has no level.
 */
package selvavo.tetraextras;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;

public final class WorkbenchSounds {
    // Played on the server only, for all nearby players.
    public static void anvil(WorkbenchTile tile) {
        var level = tile.m_58904_();
        if (level != null && !level.f_46443_)
            level.m_5594_(null, tile.m_58899_(), SoundEvents.f_11671_, SoundSource.BLOCKS, 0.7F, 1.0F);
    }
}
