// Stand-in for DataFixerUpper: a plain version of the host class that the mod runs against.
package com.mojang.datafixers.kinds;

public interface App<F, A> {}
