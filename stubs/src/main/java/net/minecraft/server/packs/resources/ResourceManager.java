// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.packs.resources;

import net.minecraft.resources.ResourceLocation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

public interface ResourceManager {
    Optional<Resource> m_213713_(ResourceLocation id);

    default InputStream m_215595_(ResourceLocation id) throws IOException {
        return m_213713_(id).orElseThrow(() -> new FileNotFoundException(id.toString())).m_215507_();
    }

    // stand-in: the files of one pack type ("assets" or "data") found on the classpath
    static ResourceManager classpath(String root) {
        return id -> Optional.ofNullable(ResourceManager.class.getResource("/" + root + "/" + id.m_135827_() + "/" + id.m_135815_())).map(Resource::new);
    }
}
