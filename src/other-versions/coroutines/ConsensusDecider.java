/*
 * Settles one value across racing threads. The first caller whose compare-and-set moves _consensus
 * from UNDECIDED to its prepared proposal wins. Every caller, winner or loser, gets the settled
 * value back, and onDecided is called with that caller's own proposal and the settled value.
 * Subclasses supply prepareProposal and onDecided.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusDecider extends Decider {
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ConsensusDecider.class, Object.class, "_consensus");
    /**
     * Holds UNDECIDED until one successful swap, and is written only through consensusUpdater.
     */
    private volatile Object _consensus = ConsensusSymbols.UNDECIDED;

    public abstract void onDecided(Object obj, Object obj2);

    public abstract Symbol prepareProposal(Object obj);

    @Override
    public final Object decide(Object proposal) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        ConsensusDecider consensusDecider;
        Object obj = ConsensusDecider.consensusUpdater.get(this);
        Symbol symbol = ConsensusSymbols.UNDECIDED;
        if (obj == symbol) {
            // Runs only when the value is still undecided on entry; several racing threads may
            // each prepare a proposal, but only one is stored.
            Symbol prepareProposal = prepareProposal(proposal);
            do {
                consensusDecider = this;
                atomicReferenceFieldUpdater = ConsensusDecider.consensusUpdater;
                // Fails when another thread decided first; the loop then rereads and exits, since
                // the value is only ever swapped away from UNDECIDED.
                if (atomicReferenceFieldUpdater.compareAndSet(consensusDecider, symbol, prepareProposal)) {
                    onDecided(proposal, prepareProposal);
                    return prepareProposal;
                }
                obj = atomicReferenceFieldUpdater.get(consensusDecider);
            } while (obj == symbol);
            onDecided(proposal, obj);
            return obj;
        }
        onDecided(proposal, obj);
        return obj;
    }
}
