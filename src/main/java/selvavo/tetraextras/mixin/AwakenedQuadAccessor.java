package selvavo.tetraextras.mixin;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Lets the quad transformer repoint a baked quad at the animated tint index.
 */
@Mixin(BakedQuad.class)
public interface AwakenedQuadAccessor {
    @Mutable
    @Accessor("tintIndex")
    void tetraex$setTintIndex(int tintIndex);
}
