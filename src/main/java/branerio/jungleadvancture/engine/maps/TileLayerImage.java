/*
 * Draws one layer of a tiled map as a scene2d actor. The constructor picks the layer by index and
 * builds an orthogonal renderer over the map, at unit scale 1, that shares the stage's batch. Each
 * draw steps out of the batch's current pass, renders that layer from the camera's view, and then
 * reopens the batch. getObjects exposes the layer's map objects.
 */
package branerio.jungleadvancture.engine.maps;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TileLayerImage extends Image {
    private OrthographicCamera camera;
    private int[] layerIds;
    private OrthogonalTiledMapRenderer renderer;
    private MapLayer layer;

    public TileLayerImage(OrthographicCamera camera, TiledMap map, int layerIndex, Batch batch) {
        super();
        layer = map.getLayers().get(layerIndex);
        // The layer object is kept for getObjects, while the renderer is handed the index wrapped
        // in a one-element array.
        configure(camera, map, new int[] { layerIndex }, batch);
    }

    private void configure(OrthographicCamera camera, TiledMap map, int[] layerIds, Batch batch) {
        this.camera = camera;
        this.layerIds = layerIds;
        renderer = new OrthogonalTiledMapRenderer(map, 1, batch);
    }

    public MapObjects getObjects() {
        MapObjects objects = null;

        if (layer != null) {
            objects = layer.getObjects();
            // An empty object collection is reported as null, so callers test for null only.
            if (objects.getCount() == 0)
                objects = null;
        }

        return objects;
    }

    @Override
    public void draw(Batch batch, float alpha){
        // The renderer begins and ends its own pass on the shared batch, so the stage's pass must
        // be closed first and reopened after.
        batch.end();
        renderer.setView(camera);
        renderer.render(layerIds);
        batch.begin();
    }
}
