/*
 * Adapts a Guava Function to eight behaviours. Each branch casts the stored target and the
 * argument to the types it expects, so pairing a kind with the wrong target throws
 * ClassCastException. Any kind outside 0 to 6 falls to the default branch.
 */
package app.util;

import app.data.Item;
import app.data.Owner;

import com.google.common.base.Function;
import com.google.common.cache.z_2;
import com.google.common.collect.Multimap;
import com.google.common.collect.N7;
import com.google.common.collect.k_2;
import com.google.common.escape.Escaper;
import com.google.common.graph.AbstractNetwork;
import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.O_2;
import com.google.common.graph.P_2;
import com.google.common.graph.ValueGraph;
import com.google.common.graph.d_2;
import com.google.common.graph.m_2;
import com.google.common.reflect.K;

import java.lang.reflect.Type;

// One function class for several call sites; kind selects which one.
public final class DispatchFunction implements Function {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg) {
        switch (kind) {
            case 0:
                return ((Escaper) target).escape((String) arg);
            case 1: {
                Owner owner = (Owner) target;
                Item item = (Item) arg;
                // The getClass result is unused; the call only throws NullPointerException when
                // owner is null. The item comes back unchanged.
                owner.getClass();
                return item;
            }
            case 2:
                ((z_2) target).b.set(arg);
                // Returns the argument after storing it, so this kind acts as identity with a side
                // effect.
                return arg;
            case 3:
                // Uses arg as a key into the Multimap reached through the target's fields.
                return ((Multimap) ((N7) ((k_2) target).b).e).get(arg);
            case 4:
                return ((AbstractNetwork) ((m_2) ((d_2) target).b).b).incidentNodes(arg);
            case 5:
                return AbstractValueGraph.a((ValueGraph) target, (EndpointPair) arg);
            case 6: {
                O_2 edge = (O_2) target;
                EndpointPair pair = (EndpointPair) arg;
                // Builds a pair with nodeU and nodeV swapped, so a pair from u to v comes back as
                // v to u.
                return EndpointPair.of(((P_2) edge.e).a, pair.nodeV(), pair.nodeU());
            }
            default:
                // Every kind other than 0 to 6, including negative ones, ends here.
                return ((K) target).b((Type) arg);
        }
    }
}
