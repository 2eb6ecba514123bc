// Stand-in for Brigadier: a text shown to the user (chat Components are Messages).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
