package branerio.jungleadvancture.actors;

/**
 * row and column start at 0 and content at null until set.
 */
public class Cell {

    public int row;
    public int column;
    public HeroSnapshot content; //current content of  cell
}
