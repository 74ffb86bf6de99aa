// Stand-in for the game's profiler; SolviTra records nothing with it.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
