/*
 * Builds a completable scope source from a ScopeProvider. When requestScope() throws
 * OutsideScopeException, the exception goes to ScopeErrorHandlers' handler and a completed source
 * is returned. Without a handler, an error source that carries the exception is returned.
 */
package unnamed;

import autodispose2.OutsideScopeException;
import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.functions.Consumer;

public final class AutoDisposeScopes {
    // Suppress default constructor of noninstantiability
    private AutoDisposeScopes() {}


    /**
     * Create source that safe request scope the observable.
     */
    public static AbstractCompletable safeRequestScope(ScopeProvider provider){
        // The lambda, and with it requestScope, is handed to AbstractCompletable.defer rather than
        // run here.
        return AbstractCompletable.defer(()->{
            try{
                return provider.requestScope();
            }catch (OutsideScopeException e){
                Consumer errorHandler = ScopeErrorHandlers.getOutsideScopeHandler();
                // A null handler means the exception is passed on as the source's error rather
                // than swallowed.
                if(errorHandler!=null){
                    errorHandler.accept(e);
                    return AbstractCompletable.complete();
                }else{
                    return AbstractCompletable.error(e);
                }
            }
        });
    }
}
