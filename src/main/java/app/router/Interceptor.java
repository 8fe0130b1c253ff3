/*
 * One routing step: it takes the current chain and returns the route response.
 */
package app.router;

import chain.RealChain;

public interface Interceptor {
    RouteResponse intercept(RealChain chain);
}
