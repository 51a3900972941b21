/*
 * Combines queue fusion negotiation with disposability in one type, adding no members.
 */
package reactive;

import io.reactivex.disposables.Disposable;

public interface QueueDisposable extends QueueFuseable, Disposable {}
