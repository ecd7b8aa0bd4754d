package render;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the GL render pipeline library (EZFilter, not served by any registry): its
 * RenderPipeline, the renderer of a SurfaceFitView. It keeps the state callers read and write
 * (source, effect chain, end points, size, ready flag) and draws nothing; with no GL thread,
 * removed nodes are destroyed at once.
 */
public class RenderPipeline {
    /** The start point (the uploaded bitmap). */
    public RenderNode source;
    /** The effect chain, in drawing order. */
    public final ArrayList<GlEffectBase> renderNodes = new ArrayList<>();
    /** Outputs besides the end points; this stand-in never adds any. */
    public final ArrayList<RenderNode> extraNodes = new ArrayList<>();
    /** The end points. */
    public final ArrayList<RenderEvent> renderEvents = new ArrayList<>();
    /** Surface listeners; this stand-in never adds any. */
    public final Collection<Object> callbacks = new ArrayList<>();
    public int width;
    public int height;
    public boolean ready;

    public RenderPipeline() {
    }

    /** Releases a node; it stays in the lists, which the caller clears. Null is ignored. */
    public synchronized void removeNode(RenderNode node) {
        if (node != null) {
            node.destroy();
        }
    }

    /** Pushes the pipeline size to every end point. */
    public synchronized void applySize() {
        for (RenderEvent event : renderEvents) {
            event.width = width;
            event.height = height;
        }
    }

    /** Drops every end point. */
    public synchronized void reset() {
        for (RenderEvent event : renderEvents) {
            removeNode(event);
        }
        renderEvents.clear();
    }

    public synchronized void addEvent(RenderEvent event) {
        if (!renderEvents.contains(event)) {
            event.width = width;
            event.height = height;
            renderEvents.add(event);
        }
    }

    /** Appends an effect to the chain, once. */
    public synchronized void addEffect(GlEffectBase effect) {
        if (!renderNodes.contains(effect)) {
            renderNodes.add(effect);
        }
    }

    /** Drops every effect; the source and the end points stay. */
    public synchronized void clear() {
        for (GlEffectBase effect : renderNodes) {
            removeNode(effect);
        }
        renderNodes.clear();
    }

    /** The same as clear(). */
    public synchronized void release() {
        clear();
    }

    /** Appends an effect to the chain (the same as addEffect). */
    public synchronized void render(GlEffectBase effect) {
        addEffect(effect);
    }
}
