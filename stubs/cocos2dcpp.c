/* Stand-in for the cocos2d-x engine's native library, libcocos2dcpp.so: the activity's static block
   loads it by name. The native game code is not rebuilt, so the library holds nothing. */
