/*
 * Keeps session score counters in static fields, so every caller shares one set. reset zeroes them
 * all and sets the combo limit to 10. resetChain clears the chain and combo counts, and resetCombo
 * clears only the combo count.
 */
package com.synovik.game.zuma.main.score;

public final class ScoreCounter
{
    private static int comboLimit;
    private static int comboCount;
    private static int chainCount;
    private static int bestChain;
    private static int bonusCount;
    private static int hintCount;

    private static int score;
    private static int moveCount;

    public static void reset()
    {
        comboLimit   = 10;
        
        chainCount   = 0;
        bonusCount   = 0;
        comboCount   = 0;
        bestChain    = 0;
        score        = 0;
        hintCount    = 0;
        moveCount    = 0;
    }
    
    public static void resetChain()
    {
        chainCount   = 0;
        comboCount   = 0;
    }
    
    public static void resetCombo()
    {
        comboCount   = 0;
    }

    public static int getScore()
    {
        return score;
    }
    
    public static void addScore(int addScore)
    {
        // No bound is applied, so a negative argument lowers the score.
        score        += addScore;
    }
    
}
