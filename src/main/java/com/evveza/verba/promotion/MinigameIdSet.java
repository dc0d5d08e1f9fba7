/*
 * Holds three minigame identifier strings, which an instance initializer adds to the set each time
 * one is constructed.
 */
package com.evveza.verba.promotion;

import java.util.HashSet;

class MinigameIdSet extends HashSet<String> {

     {
        add("com.evveza.verba.minigame.DAILY_MULTIPLE_CHOICE");
        add("com.evveza.verba.minigame.REFLEXES");
        add("com.evveza.verba.minigame.DAILY_POSITIONS");
    }

}
