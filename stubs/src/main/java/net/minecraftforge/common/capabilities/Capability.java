// Stand-in for Minecraft 1.20.1: a plain version of the host class that the mod runs against.
package net.minecraftforge.common.capabilities;

// A kind of capability a block entity, entity or stack can expose; compared by identity.
public final class Capability<T> {
    private final String name;

    public Capability(String name) { this.name = name; }

    @Override public String toString() { return "Capability[" + name + "]"; }
}
