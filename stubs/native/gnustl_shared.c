/* Stand-in for the engine's C++ runtime library (gnustl_shared), which GlobalApplication loads
 * before the engine: the engine stand-in (UE4.c) needs nothing from it. */
