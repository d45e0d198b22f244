/*
 * Keeps, for each Binding, a current value in a Holder and a list of Consumer listeners, and links
 * bindings so that a change in one can feed another. dispatch stores a new Holder and calls the
 * binding's listeners with the new value. query reads a stored value back. addListener registers a
 * listener and may call it at once with an already stored value. addPairListener, link and
 * linkTriple build on addListener, query and dispatch to join several bindings. Every field read
 * and most calls go through ArgPacker-resolved Field and Method objects keyed by a long, and any
 * failure is rethrown unwrapped through rethrow.
 */
package com.intellij.ide.about;

import com.intellij.ide.dialogs.PanelContext;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.NotNull;

/**
 * Each public method wraps its body in a catch of Throwable and ends that catch with throw
 * rethrow(t), so a checked exception from a reflective call reaches the caller unchanged and
 * unwrapped.
 */
public class SubscriptionHub implements EventSource
{
  /**
   * Assigned once in the constructor and only after the null check, so a constructed hub always
   * holds a non-null context here.
   */
  @NotNull
  private final PanelContext session;

  /**
   * The flags argument is not read in the body. A null context goes to fail(0), which ends by
   * throwing, so the assignment after it never runs for null.
   */
  public SubscriptionHub( @NotNull long flags, @NotNull PanelContext _session )
  {
    if( _session == null )
      fail( 0 );
    session = _session;
  }

  /**
   * Reads a field through ArgPacker rather than the session field directly. The result can be null
   * only when bindingFlags is negative, because a non-negative value sends the null case into a
   * failing call first.
   */
  @NotNull
  @Override
  public PanelContext lookupSession( long bindingFlags )
  {
    try
    {
      PanelContext res;

      // The field is resolved from a fixed id plus the caller's bindingFlags, read from this
      // object and cast; a wrong key surfaces as an exception that the outer catch rethrows.
      res = (PanelContext) ArgPacker.resolveField( 1518960608233614331L, bindingFlags ).get( this );
      // Both conditions must hold. A negative bindingFlags returns res as read, even when it is
      // null.
      if( bindingFlags >= 0L && res == null )
      {
        // packArgs(1) builds the argument array, and invoke with a null receiver runs the resolved
        // method as a static call.
        Object[] failArgs = ArgPacker.packArgs( 1 );
        Method failMethod = ArgPacker.resolveMethod( 1519000317533380790L, bindingFlags );

        try
        {
          failMethod.invoke( null, failArgs );
        } catch( InvocationTargetException e )
        {
          // Method.invoke wraps whatever the target throws in InvocationTargetException.
          // Unwrapping it here makes the caller see the original exception, which the outer catch
          // then passes on without wrapping. The same pattern follows every reflective invoke
          // below.
          throw e.getTargetException();
        }
      }
      return res;
    } catch( Throwable t )
    {
      throw rethrow( t );
    }
  }

  /**
   * One listener list per binding, created on first registration. A CopyOnWriteArrayList iterates
   * over a snapshot, so a listener that is added or removed while listeners are being called does
   * not disturb that loop.
   */
  private final Map<Binding<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Holds the last Holder stored for each binding by dispatch, which query and addListener read
   * back.
   */
  private final Map<Binding<?>, Holder<?>> holders = new HashMap<>();

  // members and library calls are reached through ArgPacker by numeric ids and a per-call key
  @Override
  public Subscription addListener( short keyHigh, int keyMid, int keyLow, Binding query, Consumer listener )
  {
    try
    {
      // Rebuilds one 64-bit key from three parts: keyHigh fills bits 48 to 63, keyMid lands in
      // bits 16 to 47 and the low 16 bits of keyLow fill bits 0 to 15. For example keyHigh 1,
      // keyMid 2, keyLow 3 give 0x0001000000020003.
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object listenerMap = ArgPacker.resolveField( -5631060428728045623L, key ).get( this );
      // The factory ignores its argument and returns a fresh empty CopyOnWriteArrayList. It is
      // passed with the query to the resolved call on the field value read just above.
      Object[] computeArgs = ArgPacker.packArgs( query, (Function<Binding, List>) q -> new CopyOnWriteArrayList<>() );
      Method compute = ArgPacker.resolveMethod( -5630979970632278182L, key );
      Object created;

      try
      {
        created = compute.invoke( listenerMap, computeArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      // The list returned for this binding is kept in self. The close handle captures self, so it
      // acts on this same list object even if the map entry changes later.
      List self = (List) created;
      Object[] addArgs = ArgPacker.packArgs( listener );
      Method add = ArgPacker.resolveMethod( -5611530576169303298L, key );

      try
      {
        // The listener is handed to the resolved method on self; registration happens before any
        // replay below, so the listener is already in the list when it is first called.
        add.invoke( self, addArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }

      // A second field is read from this object and looked up by the same query; the result may be
      // null when nothing has been stored for the binding yet.
      Object holderMap = ArgPacker.resolveField( -5630917793549832981L, key ).get( this );
      Object[] getArgs = ArgPacker.packArgs( query );
      Method get = ArgPacker.resolveMethod( -5553738490198203451L, key );
      Object found;

      try
      {
        found = get.invoke( holderMap, getArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      Holder existingHolder = (Holder) found;

      // The replay runs only when the high key part is non-negative and a holder exists. Otherwise
      // the listener waits for the next dispatch.
      if( keyHigh >= 0 && existingHolder != null )
      {
        // A field read from the existing holder becomes the single argument passed to the
        // listener.
        Object[] acceptArgs = ArgPacker.packArgs( ArgPacker.resolveField( -5628059243203864888L, key ).get( existingHolder ) );
        Method accept = ArgPacker.resolveMethod( -5604139598250133198L, key );

        try
        {
          accept.invoke( listener, acceptArgs );
        } catch( InvocationTargetException e )
        {
          throw e.getTargetException();
        }
      }
      // The handle returned to the caller; closing it does not touch the holder map.
      return () ->
      {
        try
        {
          // The removal uses its own fixed key, not the key built from the caller's parts.
          long removeKey = 115496746283248L;
          Object[] removeArgs = ArgPacker.packArgs( listener );
          Method remove = ArgPacker.resolveMethod( -986120326414106749L, removeKey );

          try
          {
            // Acts on the captured list self with the same listener object that was registered.
            remove.invoke( self, removeArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
    } catch( Throwable t )
    {
      throw rethrow( t );
    }
  }

  /**
   * The resulting callback receives both bindings' values as one Pair whenever either binding
   * fires. The second close also needs the first close to succeed.
   */
  @Override
  public Subscription addPairListener( Binding q, Binding r, short keyHigh, int keyMid, int keyLow, Consumer then )
  {
    try
    {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      // The caller's key is mixed with a constant before it is passed on to the two inner
      // registrations.
      long derived = key ^ 0x3320c556e984L;
      // Splits the derived key into the three parts that addListener's packing expects: the top 16
      // bits, bits 16 to 47 and the low 16 bits. Packing them again yields the derived value.
      int derivedHigh = (int) (derived >>> 48);
      int derivedMid = (int) (derived << 16 >>> 32);
      int derivedLow = (int) (derived << 48 >>> 48);
      Consumer rr;
      Consumer qq;

      // Runs when q fires with value q1. It looks up r's current value and passes both on
      // together.
      rr = q1 ->
      {
        try
        {
          long lambdaKey = 137292497829349L;
          // The arguments are a long and a Binding, the same shape as query(long, Binding); the
          // long is the lambda's key mixed with a constant.
          Object[] queryArgs = ArgPacker.packArgs( lambdaKey ^ 0x1b20c20e4f4L, r );
          Method queryMethod = ArgPacker.resolveMethod( 4352294790576459338L, lambdaKey );
          Object q2;

          try
          {
            q2 = queryMethod.invoke( this, queryArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          // The Pair is always built as (q value, r value), whichever binding fired.
          Object[] thenArgs = ArgPacker.packArgs( new Pair( q1, q2 ) );
          Method accept = ArgPacker.resolveMethod( 4366880614774224786L, lambdaKey );

          try
          {
            accept.invoke( then, thenArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
      // Mirror of rr for when r fires with value r1. It looks up q's value and keeps the same (q,
      // r) order in the Pair.
      qq = r1 ->
      {
        try
        {
          long lambdaKey = 31764431852907L;
          Object[] queryArgs = ArgPacker.packArgs( lambdaKey ^ 0x618c511d8c7aL, q );
          Method queryMethod = ArgPacker.resolveMethod( 6118163403294549700L, lambdaKey );
          Object q2;

          try
          {
            q2 = queryMethod.invoke( this, queryArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          Object[] thenArgs = ArgPacker.packArgs( new Pair( q2, r1 ) );
          Method accept = ArgPacker.resolveMethod( 6058510237010583324L, lambdaKey );

          try
          {
            accept.invoke( then, thenArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
      Subscription sub1000000;
      Subscription sub2000000;
      // The arguments have the same shape as addListener's parameters: the three derived key
      // parts, the binding and the callback. q is paired with rr and r with qq.
      Object[] firstArgs = ArgPacker.packArgs( (short) derivedHigh, derivedMid, derivedLow, q, rr );
      Method subscribe = ArgPacker.resolveMethod( 6609245295638584755L, key );

      try
      {
        sub1000000 = (Subscription) subscribe.invoke( this, firstArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.packArgs( (short) derivedHigh, derivedMid, derivedLow, r, qq );
      Method subscribe2 = ArgPacker.resolveMethod( 6609245295638584755L, key );

      try
      {
        sub2000000 = (Subscription) subscribe2.invoke( this, secondArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      // Closes the first inner subscription before the second. If closing the first throws, the
      // second stays registered.
      return () ->
      {
        try
        {
          long closeKey = 52610141664096L;
          Object[] firstCloseArgs = ArgPacker.packArgs();
          Method unsubscribe = ArgPacker.resolveMethod( 3585422698301730698L, closeKey );

          try
          {
            // The no-argument method resolved for closeKey is invoked on each Subscription in
            // turn.
            unsubscribe.invoke( sub1000000, firstCloseArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          Object[] secondCloseArgs = ArgPacker.packArgs();
          Method unsubscribe2 = ArgPacker.resolveMethod( 3585422698301730698L, closeKey );

          try
          {
            unsubscribe2.invoke( sub2000000, secondCloseArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
    } catch( Throwable t )
    {
      throw rethrow( t );
    }
  }

  // the first value stored for a query is kept; listeners are notified unless the stored value equals the new one
  @Override
  public void dispatch( Binding query, Object obj, long flags )
  {
    try
    {
      // A non-zero value from Binding.flowFlag takes the first branch below and skips both the
      // equality check and the listener lookup.
      int guard = Binding.flowFlag();
      Object holderMap = ArgPacker.resolveField( 8320936129281060424L, flags ).get( this );
      // A new Holder wrapping obj is built on every call, before any comparison. The resolved
      // store call returns the previous entry, which is null when the binding had none.
      Object[] storeArgs = ArgPacker.packArgs( query, new Holder( obj ) );
      Method store = ArgPacker.resolveMethod( 8104630133827368417L, flags );
      Object previous;

      try
      {
        previous = store.invoke( holderMap, storeArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      Holder holder = (Holder) previous;
      Object target;

      if( guard != 0 )
        target = holder;
      else
      {
        // With no previous holder there is nothing to compare, so the listeners are always called.
        if( holder != null )
        {
          // The previous holder's value and the new obj go to a static resolved method whose
          // result is unboxed as a Boolean. A true result ends the call without calling any
          // listener.
          Object current = ArgPacker.resolveField( 8306340465229239403L, flags ).get( holder );
          Object[] compareArgs = ArgPacker.packArgs( current, obj );
          Method compare = ArgPacker.resolveMethod( 8098592540365230928L, flags );
          boolean same;

          try
          {
            same = (Boolean) compare.invoke( null, compareArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          if( same )
            return;
        }
        // The listener list is looked up by query. The value from the static no-argument call is
        // passed as the lookup's second argument, so the lookup has something to return for a
        // binding that has no list.
        Object listenerMap = ArgPacker.resolveField( 8320792926882639210L, flags ).get( this );
        Object[] emptyArgs = ArgPacker.packArgs();
        Method emptyList = ArgPacker.resolveMethod( 8099703148257246932L, flags );
        Object fallback;

        try
        {
          fallback = emptyList.invoke( null, emptyArgs );
        } catch( InvocationTargetException e )
        {
          throw e.getTargetException();
        }
        Object[] lookupArgs = ArgPacker.packArgs( query, fallback );
        Method lookup = ArgPacker.resolveMethod( 8306404950051682805L, flags );

        try
        {
          target = lookup.invoke( listenerMap, lookupArgs );
        } catch( InvocationTargetException e )
        {
          throw e.getTargetException();
        }
      }
      ((List) target).forEach( (Consumer<Consumer>) listener ->
      {
        try
        {
          long lambdaKey = 101965871458592L;
          Object[] acceptArgs = ArgPacker.packArgs( obj );
          Method accept = ArgPacker.resolveMethod( 2909156762172269399L, lambdaKey );

          try
          {
            accept.invoke( listener, acceptArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      } );
    } catch( Throwable t )
    {
      throw rethrow( t );
    }
  }

  /**
   * Reads a binding's stored value through three chained resolved calls. The last call is given
   * null as its argument.
   */
  @Override
  public Object query( long flags, Binding query )
  {
    try
    {
      Object holderMap = ArgPacker.resolveField( -2625974780241099073L, flags ).get( this );
      Object[] getArgs = ArgPacker.packArgs( query );
      Method get = ArgPacker.resolveMethod( -2830099478470260335L, flags );
      Object holder;

      try
      {
        // The holder may be null when nothing was stored for the binding.
        holder = get.invoke( holderMap, getArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      // The possibly null holder is passed to a static one-argument method, and the result is then
      // mapped and resolved in the steps below.
      Object[] wrapArgs = ArgPacker.packArgs( (Holder) holder );
      Method wrap = ArgPacker.resolveMethod( -2845899475049424393L, flags );
      Object wrapped;

      try
      {
        wrapped = wrap.invoke( null, wrapArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      // Holder::get takes the stored value out of the holder.
      Object[] mapArgs = ArgPacker.packArgs( (Function<Holder<Object>, Object>) Holder::get );
      Method map = ArgPacker.resolveMethod( -2845945632133890755L, flags );
      Object mapped;

      try
      {
        mapped = map.invoke( wrapped, mapArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgPacker.packArgs( null );
      Method orElse = ArgPacker.resolveMethod( -2616072449500536744L, flags );

      try
      {
        return orElse.invoke( mapped, fallbackArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
    } catch( Throwable t )
    {
      throw rethrow( t );
    }
  }

  /**
   * Makes binding follow other: each value other delivers is passed through fn and the result is
   * dispatched to binding.
   */
  @Override
  public Subscription link( long flags, Binding binding, Binding other, Function fn )
  {
    try
    {
      // Derives the key for the inner registration from the caller's flags, split below in the
      // same way as in addPairListener.
      long derived = flags ^ 0x3b3096eabc89L;
      Consumer<Object> consumer;

      consumer = q ->
      {
        try
        {
          long lambdaKey = 32737792131818L;
          // Derived from the lambda's own key and passed as the third, long argument of the
          // dispatch-shaped call.
          long dispatchKey = lambdaKey ^ 0x2e22ccd2f30cL;
          Object[] applyArgs = ArgPacker.packArgs( q );
          Method apply = ArgPacker.resolveMethod( -9006568901351914166L, lambdaKey );
          Object r;

          try
          {
            r = apply.invoke( fn, applyArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          // The arguments have the same shape as dispatch(Binding, Object, long), with fn's result
          // as the value stored for binding.
          Object[] dispatchArgs = ArgPacker.packArgs( binding, r, dispatchKey );
          Method dispatchMethod = ArgPacker.resolveMethod( -8956217833281095879L, lambdaKey );

          try
          {
            dispatchMethod.invoke( this, dispatchArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
      // The consumer is registered on other, not on binding. The Subscription returned by that
      // registration is returned directly, so closing it stops the link.
      Object[] subscribeArgs = ArgPacker.packArgs( (short) (int) (derived >>> 48), (int) (derived << 16 >>> 32),
        (int) (derived << 48 >>> 48), other, consumer );
      Method subscribe = ArgPacker.resolveMethod( 1059974857905260734L, flags );

      try
      {
        return (Subscription) subscribe.invoke( this, subscribeArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
    } catch( Throwable t )
    {
      throw rethrow( t );
    }
  }

  /**
   * Recomputes binding from other and third whenever either of them fires. fn always takes other's
   * value first and third's value second.
   */
  @Override
  public Subscription linkTriple( Binding binding, Binding other, Binding third, BiFunction fn, long flags )
  {
    try
    {
      // The derived key is split into three parts below and reused for both inner registrations.
      long derived = flags ^ 0xedaada98b5L;
      int derivedHigh = (int) (derived >>> 48);
      int derivedMid = (int) (derived << 16 >>> 32);
      int derivedLow = (int) (derived << 48 >>> 48);
      Consumer consumer;
      Consumer c;

      // Runs when other fires with r. It looks up third's current value s, applies fn(r, s) and
      // dispatches the result to binding.
      consumer = r ->
      {
        try
        {
          long lambdaKey = 39476755556236L;
          // Both the query key and the dispatch key come from the lambda's fixed key, mixed with
          // different constants.
          long queryKey = lambdaKey ^ 0x5e888f4d3e9dL;
          long dispatchKey = lambdaKey ^ 0x1003f557966aL;
          Object[] queryArgs = ArgPacker.packArgs( queryKey, third );
          Method queryMethod = ArgPacker.resolveMethod( -1869228900505480157L, lambdaKey );
          Object s;

          try
          {
            s = queryMethod.invoke( this, queryArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          Object[] applyArgs = ArgPacker.packArgs( r, s );
          Method apply = ArgPacker.resolveMethod( -1932852344334554727L, lambdaKey );
          Object result;

          try
          {
            result = apply.invoke( fn, applyArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          Object[] dispatchArgs = ArgPacker.packArgs( binding, result, dispatchKey );
          Method dispatchMethod = ArgPacker.resolveMethod( -1814069442434854305L, lambdaKey );

          try
          {
            dispatchMethod.invoke( this, dispatchArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
      // Runs when third fires with s. It looks up other's value r and calls fn in the same (r, s)
      // order before dispatching.
      c = s ->
      {
        try
        {
          long lambdaKey = 125653182620993L;
          long queryKey = lambdaKey ^ 0xf2803e07c50L;
          long dispatchKey = lambdaKey ^ 0x41a379fad4a7L;
          Object[] queryArgs = ArgPacker.packArgs( queryKey, other );
          Method queryMethod = ArgPacker.resolveMethod( -6574556615493069074L, lambdaKey );
          Object r;

          try
          {
            r = queryMethod.invoke( this, queryArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          Object[] applyArgs = ArgPacker.packArgs( r, s );
          Method apply = ArgPacker.resolveMethod( -6349951607332590764L, lambdaKey );
          Object result;

          try
          {
            result = apply.invoke( fn, applyArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          Object[] dispatchArgs = ArgPacker.packArgs( binding, result, dispatchKey );
          Method dispatchMethod = ArgPacker.resolveMethod( -6620730343778758510L, lambdaKey );

          try
          {
            dispatchMethod.invoke( this, dispatchArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
      Subscription sub1000000;
      Subscription sub2000000;
      // consumer listens on other and c listens on third, using the same derived key parts for
      // both.
      Object[] firstArgs = ArgPacker.packArgs( (short) derivedHigh, derivedMid, derivedLow, other, consumer );
      Method subscribe = ArgPacker.resolveMethod( 3065247486818512002L, flags );

      try
      {
        sub1000000 = (Subscription) subscribe.invoke( this, firstArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.packArgs( (short) derivedHigh, derivedMid, derivedLow, third, c );
      Method subscribe2 = ArgPacker.resolveMethod( 3065247486818512002L, flags );

      try
      {
        sub2000000 = (Subscription) subscribe2.invoke( this, secondArgs );
      } catch( InvocationTargetException e )
      {
        throw e.getTargetException();
      }
      // Closes the registration on other before the one on third; an exception from the first
      // leaves the second registered.
      return () ->
      {
        try
        {
          long closeKey = 56634913835880L;
          Object[] firstCloseArgs = ArgPacker.packArgs();
          Method unsubscribe = ArgPacker.resolveMethod( -3906337585915471998L, closeKey );

          try
          {
            unsubscribe.invoke( sub1000000, firstCloseArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
          Object[] secondCloseArgs = ArgPacker.packArgs();
          Method unsubscribe2 = ArgPacker.resolveMethod( -3906337585915471998L, closeKey );

          try
          {
            unsubscribe2.invoke( sub2000000, secondCloseArgs );
          } catch( InvocationTargetException e )
          {
            throw e.getTargetException();
          }
        } catch( Throwable t )
        {
          throw rethrow( t );
        }
      };
    } catch( Throwable t )
    {
      throw rethrow( t );
    }
  }

  /**
   * Filled once by the static initializer and read by decode through a computed index.
   */
  private static final String[] encodedStrings;

  /**
   * A lazily filled cache with the same length as encodedStrings; a null slot means the entry has
   * not been decoded yet.
   */
  private static final String[] decodedStrings;

  /**
   * Builds a message from decoded table entries and throws it, so control never returns to the
   * caller normally.
   */
  private static void fail( final int a )
  {
    final long id = 140570277906961L;
    // The value from Binding.checkFlag decides how many format arguments are prepared and which
    // entries fill them.
    final int state = Binding.checkFlag();
    String s;
    if( a == 1 )
    {
      // The value of a picks which format string is decoded. All decode calls here share the same
      // seed taken from id.
      s = decode( 293334660 - 29320, 293334660 - (char) -10442, (int) id );
    } else
    {
      s = decode( 293334660 - 29319, 293334660 - (char) -19482, (int) id );
    }
    // When state is non-zero, a equal to 1 gives two format arguments and any other a gives three.
    int size;
    if( state == 0 )
    {
      size = a;
    } else if( a == 1 )
    {
      size = 2;
    } else
    {
      size = 3;
    }
    final Object[] args = new Object[size];
    if( state != 0 )
    {
      if( a == 1 )
      {
        args[0] = decode( 293334660 - 29318, -293334660 - -(char) -14778, (int) id );
      } else
      {
        args[0] = decode( 293334660 - 29317, 293334660 - (char) -30189, (int) id );
      }
    }
    if( a == 1 )
    {
      args[1] = decode( 293334660 - 29324, -293334660 - -31704, (int) id );
    } else
    {
      args[1] = decode( 293334660 - 29323, -293334660 - -(char) -24144, (int) id );
      if( state == 0 )
        args[1] = decode( 293334660 - 29324, -293334660 - -31704, (int) id );
    }
    if( a != 1 )
      args[2] = decode( 293334660 - 29321, -293334660 - -29488, (int) id );
    // String.format fills the decoded format string's placeholders from args in order.
    final String format = String.format( s, args );
    RuntimeException ex;
    // a equal to 1 throws IllegalStateException; any other value throws IllegalArgumentException.
    if( a == 1 )
    {
      ex = new IllegalStateException( format );
    } else
    {
      ex = new IllegalArgumentException( format );
    }
    throw ex;
  }

  /**
   * Decodes one table entry on its first request and returns the cached String on later ones.
   */
  private static String decode( int offset, int extra, int seed )
  {
    // The slot index is the low 16 bits of seed XOR offset XOR 0x71EC. Callers choose offset so
    // that the index lands on the entry they need.
    int integer = (seed ^ offset ^ 0x71EC) & 0xFFFF;

    // A cached entry is returned at once, so each entry is decoded at most once.
    if( decodedStrings[integer] != null )
      return decodedStrings[integer];
    char[] chars = encodedStrings[integer].toCharArray();
    int base;

    // The low byte of the first stored char selects a base value from the table below; 255 is the
    // only byte the default case covers.
    switch( (int) chars[0] & 255 )
    {
      case 0:
        base = 179;
        break;
      case 1:
        base = 45;
        break;
      case 2:
        base = 137;
        break;
      case 3:
        base = 20;
        break;
      case 4:
        base = 33;
        break;
      case 5:
        base = 99;
        break;
      case 6:
        base = 68;
        break;
      case 7:
        base = 119;
        break;
      case 8:
        base = 69;
        break;
      case 9:
        base = 177;
        break;
      case 10:
        base = 212;
        break;
      case 11:
        base = 22;
        break;
      case 12:
        base = 66;
        break;
      case 13:
        base = 162;
        break;
      case 14:
        base = 200;
        break;
      case 15:
        base = 152;
        break;
      case 16:
        base = 129;
        break;
      case 17:
        base = 132;
        break;
      case 18:
        base = 222;
        break;
      case 19:
        base = 38;
        break;
      case 20:
        base = 106;
        break;
      case 21:
        base = 249;
        break;
      case 22:
        base = 224;
        break;
      case 23:
        base = 95;
        break;
      case 24:
        base = 84;
        break;
      case 25:
        base = 14;
        break;
      case 26:
        base = 160;
        break;
      case 27:
        base = 184;
        break;
      case 28:
        base = 247;
        break;
      case 29:
        base = 138;
        break;
      case 30:
        base = 107;
        break;
      case 31:
        base = 205;
        break;
      case 32:
        base = 43;
        break;
      case 33:
        base = 223;
        break;
      case 34:
        base = 8;
        break;
      case 35:
        base = 194;
        break;
      case 36:
        base = 115;
        break;
      case 37:
        base = 92;
        break;
      case 38:
        base = 32;
        break;
      case 39:
        base = 122;
        break;
      case 40:
        base = 85;
        break;
      case 41:
        base = 87;
        break;
      case 42:
        base = 54;
        break;
      case 43:
        base = 213;
        break;
      case 44:
        base = 221;
        break;
      case 45:
        base = 209;
        break;
      case 46:
        base = 180;
        break;
      case 47:
        base = 30;
        break;
      case 48:
        base = 78;
        break;
      case 49:
        base = 91;
        break;
      case 50:
        base = 49;
        break;
      case 51:
        base = 225;
        break;
      case 52:
        base = 128;
        break;
      case 53:
        base = 35;
        break;
      case 54:
        base = 89;
        break;
      case 55:
        base = 51;
        break;
      case 56:
        base = 196;
        break;
      case 57:
        base = 141;
        break;
      case 58:
        base = 183;
        break;
      case 59:
        base = 42;
        break;
      case 60:
        base = 219;
        break;
      case 61:
        base = 41;
        break;
      case 62:
        base = 143;
        break;
      case 63:
        base = 189;
        break;
      case 64:
        base = 241;
        break;
      case 65:
        base = 16;
        break;
      case 66:
        base = 93;
        break;
      case 67:
        base = 251;
        break;
      case 68:
        base = 94;
        break;
      case 69:
        base = 17;
        break;
      case 70:
        base = 195;
        break;
      case 71:
        base = 230;
        break;
      case 72:
        base = 235;
        break;
      case 73:
        base = 226;
        break;
      case 74:
        base = 136;
        break;
      case 75:
        base = 21;
        break;
      case 76:
        base = 164;
        break;
      case 77:
        base = 121;
        break;
      case 78:
        base = 172;
        break;
      case 79:
        base = 76;
        break;
      case 80:
        base = 188;
        break;
      case 81:
        base = 27;
        break;
      case 82:
        base = 139;
        break;
      case 83:
        base = 47;
        break;
      case 84:
        base = 208;
        break;
      case 85:
        base = 101;
        break;
      case 86:
        base = 65;
        break;
      case 87:
        base = 206;
        break;
      case 88:
        base = 117;
        break;
      case 89:
        base = 220;
        break;
      case 90:
        base = 126;
        break;
      case 91:
        base = 202;
        break;
      case 92:
        base = 15;
        break;
      case 93:
        base = 86;
        break;
      case 94:
        base = 166;
        break;
      case 95:
        base = 7;
        break;
      case 96:
        base = 227;
        break;
      case 97:
        base = 53;
        break;
      case 98:
        base = 83;
        break;
      case 99:
        base = 217;
        break;
      case 100:
        base = 167;
        break;
      case 101:
        base = 71;
        break;
      case 102:
        base = 82;
        break;
      case 103:
        base = 158;
        break;
      case 104:
        base = 18;
        break;
      case 105:
        base = 12;
        break;
      case 106:
        base = 50;
        break;
      case 107:
        base = 114;
        break;
      case 108:
        base = 140;
        break;
      case 109:
        base = 199;
        break;
      case 110:
        base = 237;
        break;
      case 111:
        base = 159;
        break;
      case 112:
        base = 59;
        break;
      case 113:
        base = 144;
        break;
      case 114:
        base = 242;
        break;
      case 115:
        base = 5;
        break;
      case 116:
        base = 80;
        break;
      case 117:
        base = 2;
        break;
      case 118:
        base = 203;
        break;
      case 119:
        base = 201;
        break;
      case 120:
        base = 96;
        break;
      case 121:
        base = 39;
        break;
      case 122:
        base = 74;
        break;
      case 123:
        base = 97;
        break;
      case 124:
        base = 156;
        break;
      case 125:
        base = 55;
        break;
      case 126:
        base = 170;
        break;
      case 127:
        base = 186;
        break;
      case 128:
        base = 25;
        break;
      case 129:
        base = 111;
        break;
      case 130:
        base = 109;
        break;
      case 131:
        base = 118;
        break;
      case 132:
        base = 142;
        break;
      case 133:
        base = 19;
        break;
      case 134:
        base = 13;
        break;
      case 135:
        base = 90;
        break;
      case 136:
        base = 232;
        break;
      case 137:
        base = 153;
        break;
      case 138:
        base = 81;
        break;
      case 139:
        base = 28;
        break;
      case 140:
        base = 4;
        break;
      case 141:
        base = 190;
        break;
      case 142:
        base = 236;
        break;
      case 143:
        base = 149;
        break;
      case 144:
        base = 26;
        break;
      case 145:
        base = 88;
        break;
      case 146:
        base = 108;
        break;
      case 147:
        base = 103;
        break;
      case 148:
        base = 191;
        break;
      case 149:
        base = 176;
        break;
      case 150:
        base = 0;
        break;
      case 151:
        base = 155;
        break;
      case 152:
        base = 168;
        break;
      case 153:
        base = 56;
        break;
      case 154:
        base = 125;
        break;
      case 155:
        base = 239;
        break;
      case 156:
        base = 124;
        break;
      case 157:
        base = 238;
        break;
      case 158:
        base = 216;
        break;
      case 159:
        base = 58;
        break;
      case 160:
        base = 245;
        break;
      case 161:
        base = 133;
        break;
      case 162:
        base = 120;
        break;
      case 163:
        base = 233;
        break;
      case 164:
        base = 98;
        break;
      case 165:
        base = 64;
        break;
      case 166:
        base = 218;
        break;
      case 167:
        base = 29;
        break;
      case 168:
        base = 204;
        break;
      case 169:
        base = 63;
        break;
      case 170:
        base = 146;
        break;
      case 171:
        base = 57;
        break;
      case 172:
        base = 131;
        break;
      case 173:
        base = 1;
        break;
      case 174:
        base = 163;
        break;
      case 175:
        base = 37;
        break;
      case 176:
        base = 52;
        break;
      case 177:
        base = 228;
        break;
      case 178:
        base = 229;
        break;
      case 179:
        base = 151;
        break;
      case 180:
        base = 234;
        break;
      case 181:
        base = 161;
        break;
      case 182:
        base = 187;
        break;
      case 183:
        base = 165;
        break;
      case 184:
        base = 215;
        break;
      case 185:
        base = 243;
        break;
      case 186:
        base = 61;
        break;
      case 187:
        base = 148;
        break;
      case 188:
        base = 244;
        break;
      case 189:
        base = 210;
        break;
      case 190:
        base = 254;
        break;
      case 191:
        base = 70;
        break;
      case 192:
        base = 231;
        break;
      case 193:
        base = 246;
        break;
      case 194:
        base = 112;
        break;
      case 195:
        base = 255;
        break;
      case 196:
        base = 171;
        break;
      case 197:
        base = 214;
        break;
      case 198:
        base = 181;
        break;
      case 199:
        base = 6;
        break;
      case 200:
        base = 145;
        break;
      case 201:
        base = 253;
        break;
      case 202:
        base = 60;
        break;
      case 203:
        base = 185;
        break;
      case 204:
        base = 248;
        break;
      case 205:
        base = 150;
        break;
      case 206:
        base = 73;
        break;
      case 207:
        base = 154;
        break;
      case 208:
        base = 67;
        break;
      case 209:
        base = 44;
        break;
      case 210:
        base = 116;
        break;
      case 211:
        base = 11;
        break;
      case 212:
        base = 240;
        break;
      case 213:
        base = 134;
        break;
      case 214:
        base = 72;
        break;
      case 215:
        base = 175;
        break;
      case 216:
        base = 62;
        break;
      case 217:
        base = 36;
        break;
      case 218:
        base = 169;
        break;
      case 219:
        base = 79;
        break;
      case 220:
        base = 102;
        break;
      case 221:
        base = 157;
        break;
      case 222:
        base = 9;
        break;
      case 223:
        base = 3;
        break;
      case 224:
        base = 130;
        break;
      case 225:
        base = 105;
        break;
      case 226:
        base = 197;
        break;
      case 227:
        base = 193;
        break;
      case 228:
        base = 75;
        break;
      case 229:
        base = 104;
        break;
      case 230:
        base = 24;
        break;
      case 231:
        base = 252;
        break;
      case 232:
        base = 211;
        break;
      case 233:
        base = 110;
        break;
      case 234:
        base = 100;
        break;
      case 235:
        base = 198;
        break;
      case 236:
        base = 46;
        break;
      case 237:
        base = 113;
        break;
      case 238:
        base = 10;
        break;
      case 239:
        base = 31;
        break;
      case 240:
        base = 48;
        break;
      case 241:
        base = 23;
        break;
      case 242:
        base = 127;
        break;
      case 243:
        base = 123;
        break;
      case 244:
        base = 34;
        break;
      case 245:
        base = 174;
        break;
      case 246:
        base = 250;
        break;
      case 247:
        base = 207;
        break;
      case 248:
        base = 40;
        break;
      case 249:
        base = 182;
        break;
      case 250:
        base = 173;
        break;
      case 251:
        base = 77;
        break;
      case 252:
        base = 192;
        break;
      case 253:
        base = 147;
        break;
      case 254:
        base = 178;
        break;
      default:
        base = 135;
    }
    // Both keys come from extra XOR seed minus base, wrapped into 0 to 255. For example, a low
    // byte of 10 with base 20 gives -10, and adding 256 makes key1 246. key2 uses the second byte
    // in the same way.
    int mixed = extra ^ seed;
    int key1 = (mixed & 255) - base;

    if( key1 < 0 )
      key1 += 256;
    int key2 = ((mixed & 65535) >>> 8) - base;

    if( key2 < 0 )
      key2 += 256;
    // Even positions use key1 and odd positions use key2, and each key changes after every char it
    // decodes.
    for( int n = 0; n < chars.length; ++n )
    {
      if( n % 2 == 0 )
      {
        chars[n] ^= key1;
        // The shifts rotate an 8-bit key right by 3 (0x01 becomes 0x20). The result is then mixed
        // with the char just decoded, so each key depends on all earlier output at its parity.
        key1 = ((key1 >>> 3 | key1 << 5) ^ (int) chars[n]) & 255;
      } else
      {
        chars[n] ^= key2;
        key2 = ((key2 >>> 3 | key2 << 5) ^ (int) chars[n]) & 255;
      }
    }
    // The decoded text is interned and cached, so repeated calls return the same String instance.
    decodedStrings[integer] = new String( chars ).intern();
    return decodedStrings[integer];
  }

  /**
   * Throws the given Throwable as it is. Returning RuntimeException lets callers write throw
   * rethrow(t), which tells the compiler that the path ends there.
   */
  private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
  {
    // The cast to T is unchecked and erased, so no cast check runs at runtime. With T inferred as
    // an unchecked type at the call sites, a checked exception passes through without being
    // declared.
    throw (T) thrown;
  }

  // fills the encoded string table: length-prefixed chunks, each xor-ed with a running key
  static
  {
    // Seven slots, matching the decodedStrings cache created at the end.
    String[] table = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // The first chunk's length is given here. Later lengths are read from the char just before
    // each chunk.
    char chunkLength = '>';
    int position = -1;
    // The key for the first source; the second source switches to a different key.
    int key = 48;
    boolean lastPart = false;

    while( true )
    {
      // The increment steps past the length char, and from -1 it steps to the start of the first
      // chunk.
      position++;
      char[] chars = packed.substring( position, position + chunkLength ).toCharArray();
      int index = 0;

      do
      {
        int mask;

        // The mask repeats every seven chars of a chunk and restarts at the start of each new
        // chunk.
        switch( index % 7 )
        {
          case 0:
            mask = 47;
            break;
          case 1:
            mask = 126;
            break;
          case 2:
            mask = 75;
            break;
          case 3:
            mask = 45;
            break;
          case 4:
            mask = 63;
            break;
          case 5:
            mask = 88;
            break;
          default:
            mask = 52;
        }
        // Each char is XORed with the source key XORed with its position's mask.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while( index < chars.length );
      // Chunks fill the table in the order they are read; count is the next free slot.
      table[count++] = new String( chars ).intern();
      // Moves past the chunk just read. If the source has more, the char at the new position
      // becomes the next chunk length.
      if( (position += chunkLength) < packedLength )
      {
        chunkLength = packed.charAt( position );
        continue;
      }
      // Stops once the second source is used up; lastPart is set only when the loop moves on to
      // that source.
      if( lastPart )
        break;
      // Switches to the second source and resets the length, position and key before setting
      // lastPart.
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\t';
      position = -1;
      key = 55;
      lastPart = true;
    }
    // Both arrays are published only after every chunk is read, so decode sees the full table.
    encodedStrings = table;
    decodedStrings = new String[7];
  }
}
