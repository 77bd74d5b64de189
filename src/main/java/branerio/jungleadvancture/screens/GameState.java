/*
 * Static holder that LevelSelectScreen writes the picked level number into.
 */
package branerio.jungleadvancture.screens;

public class GameState {
    public static int selectedLevel;
}
