/*
 * Callback that a level tile uses to report the level number that was tapped.
 */
package branerio.jungleadvancture.screens;

public interface LevelSelectListener {
	public void onLevelSelected(int levelNumber);
}
