/*
 * Runs a JBox2D simulation behind a ViewGroup's children. step builds the world lazily once the
 * container has a size, with four static walls just outside its bounds. Each step then gives every
 * laid-out child that lacks a body a dynamic one, stored in the child's body tag. It advances the
 * world one sixtieth of a second and writes each body's position and angle back to its view.
 * create clears every body tag, so a rebuilt world gets fresh bodies on the next step.
 */
package physics;

import android.view.View;
import android.view.ViewGroup;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * JBox2D world of a gravity view: one body per child view (circle or box and density from the
 * child's tags), walls on the view's edges. While running, each drawn frame steps the world and
 * moves the children to their bodies.
 */
public final class GravityEngine {
    /** Pixels per metre. */
    private static final float SCALE = 50f;

    public final ViewGroup container;
    public World world;
    public float lastX;
    public float lastY;
    public int stableCountX;
    public int stableCountY;
    public boolean running;

    public GravityEngine(ViewGroup container) {
        this.container = container;
    }

    /** Builds the world for the container's size (again when the size changes). */
    public void create(int width, int height) {
        // Gravity points along positive y, which is down on screen, matching view coordinates.
        world = new World(new Vec2(0f, 10f));
        Body walls = world.createBody(new BodyDef());
        // A 1000 by 2000 pixel container is 20 by 40 metres; the top wall is centred at (10, -0.5)
        // with half-extents 10 and 0.5, so it spans y from -1 to 0, just above the view.
        float w = width / SCALE, h = height / SCALE;
        addWall(walls, w / 2, -0.5f, w / 2, 0.5f);
        addWall(walls, w / 2, h + 0.5f, w / 2, 0.5f);
        addWall(walls, -0.5f, h / 2, 0.5f, h / 2);
        addWall(walls, w + 0.5f, h / 2, 0.5f, h / 2);
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setTag(R.id.gravity_keyboard_body_tag, null);
        }
    }

    private static void addWall(Body body, float x, float y, float halfW, float halfH) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(halfW, halfH, new Vec2(x, y), 0f);
        body.createFixture(shape, 0f);
    }

    /** One frame: bodies for new children, a world step, children moved to their bodies. */
    public void step() {
        if (world == null) {
            // A container that is not laid out yet gets no world; the step waits for a later
            // frame.
            if (container.getWidth() == 0 || container.getHeight() == 0) {
                return;
            }
            create(container.getWidth(), container.getHeight());
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Children with zero width are skipped until they are laid out, because a body sized
            // from them would have no extent.
            if (child.getTag(R.id.gravity_keyboard_body_tag) == null && child.getWidth() > 0) {
                child.setTag(R.id.gravity_keyboard_body_tag, createBody(child));
            }
        }
        world.step(1f / 60f, 8, 3);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            Body body = (Body) child.getTag(R.id.gravity_keyboard_body_tag);
            if (body != null) {
                // Body positions are centres in metres: a body at (4, 6) under a 100 by 80 view
                // puts the view at x 150, y 260.
                child.setX(body.getPosition().x * SCALE - child.getWidth() / 2f);
                child.setY(body.getPosition().y * SCALE - child.getHeight() / 2f);
                child.setRotation((float) Math.toDegrees(body.getAngle()));
            }
        }
    }

    private Body createBody(View child) {
        BodyDef def = new BodyDef();
        def.type = BodyType.DYNAMIC;
        def.position.set((child.getLeft() + child.getWidth() / 2f) / SCALE, (child.getTop() + child.getHeight() / 2f) / SCALE);
        Shape shape;
        if (Boolean.TRUE.equals(child.getTag(R.id.gravity_keyboard_view_circle_tag))) {
            shape = new CircleShape();
            // A 100 by 80 view gets a radius of 50 / 50 = 1 metre, taken from the larger side so
            // the circle covers the whole view.
            shape.m_radius = Math.max(child.getWidth(), child.getHeight()) / 2f / SCALE;
        } else {
            PolygonShape box = new PolygonShape();
            box.setAsBox(child.getWidth() / 2f / SCALE, child.getHeight() / 2f / SCALE);
            shape = box;
        }
        Object density = child.getTag(R.id.gravity_keyboard_view_density_tag);
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape;
        // Only a Float tag counts as a density; any other tag, or none, gives 1.
        fixture.density = density instanceof Float ? (Float) density : 1f;
        fixture.friction = 0.3f;
        fixture.restitution = 0.3f;
        Body body = world.createBody(def);
        body.createFixture(fixture);
        return body;
    }
}
