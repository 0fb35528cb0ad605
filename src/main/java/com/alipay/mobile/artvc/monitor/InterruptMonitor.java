/*
 * Reports call, alarm and calendar-reminder interruptions to a single APInterruptListener as
 * integer type codes. startMonitor sets isRunning and then chooses a call-tracking path from two
 * config flags and the API level. One path is a Handler that polls the call state every second.
 * The other is a broadcast receiver that, on its first phone broadcast, attaches
 * phoneStateListener to the TelephonyManager. Both paths map idle to PHONE_OFF, off-hook to
 * PHONE_ON and anything else to PHONE_ING, and keep the static isVarOnPhoneCall flag that
 * getPhoneState falls back on; stopMonitor clears the listener and undoes whichever path the same
 * flags select.
 */
package com.alipay.mobile.artvc.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.DexAOPEntry2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.ContextUtility;
import com.alipay.mobile.artvc.utils.InfoManager;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
public class InterruptMonitor implements Monitor {
   // Hot-patch redirect, installed by the patch framework
   public static ChangeQuickRedirect changeQuickRedirect;
   private static final String TAG = "InterruptMonitor";
   /**
    * Codes passed to onInterrupt: PHONE_OFF is sent when the call state becomes idle, PHONE_ON
    * when it becomes off-hook, and PHONE_ING for any other state such as ringing.
    */
   public static final int ITRP_TYPE_PHONE_OFF = 1;
   public static final int ITRP_TYPE_PHONE_ON = 0;
   /**
    * ALARM and REMINDER come only from the alarm/reminder broadcast receiver, never from
    * call-state tracking.
    */
   public static final int ITRP_TYPE_ALARM = 2;
   public static final int ITRP_TYPE_REMINDER = 3;
   
   public static final int ITRP_TYPE_PHONE_ING = 4;
   /**
    * Every entry ends with ALARM_ALERT, which is the suffix onReceive tests to tell alarms apart
    * from the reminder action.
    */
   private static final String[] ACTIONS_ALARM = { "com.android.deskclock.ALARM_ALERT", "com.android.alarmclock.ALARM_ALERT", "com.lge.clock.alarmclock.ALARM_ALERT", "com.samsung.sec.android.clockpackage.alarm.ALARM_ALERT", "com.sonyericsson.alarm.ALARM_ALERT", "com.htc.android.worldclock.ALARM_ALERT", "com.htc.worldclock.ALARM_ALERT", "com.lenovomobile.deskclock.ALARM_ALERT", "com.cn.google.AlertClock.ALARM_ALERT", "com.htc.android.worldclock.intent.action.ALARM_ALERT", "com.lenovo.deskclock.ALARM_ALERT", "com.oppo.alarmclock.alarmclock.ALARM_ALERT", "com.zdworks.android.zdclock.ACTION_ALARM_ALERT" };
   private static final String ACTION_REMINDER = "android.intent.action.EVENT_REMINDER";
   private static final long CHECK_INTERVAL = 1000L;
   /**
    * Static, so shared by all instances; set true on off-hook and false on idle by both tracking
    * paths, and read by getPhoneState when the live query fails.
    */
   static boolean isVarOnPhoneCall = false;
   TelephonyManager mTelMgr;
   APInterruptListener mListener;
   private BroadcastReceiver mReceiver;
   /**
    * Set true by the constructor body; gates both registering and unregistering the alarm/reminder
    * receiver.
    */
   private boolean debug;
   private BroadcastReceiver phoneReceiver;
   Handler mHandler;
   /**
    * Checked by the polling runnable on each tick; once false, the runnable stops rescheduling
    * itself.
    */
   boolean isRunning;
   /**
    * Starts at -1, which matches no call state, so the poller's first tick always counts as a
    * change and reports.
    */
   int mLastPhoneState;
   private Runnable runnable;
   PhoneStateListener phoneStateListener;

   public InterruptMonitor() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "1");
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.mTelMgr = null;
      this.mListener = null;
      this.debug = true;
      this.phoneReceiver = null;
      this.isRunning = false;
      this.mLastPhoneState = -1;
      // Used only on the broadcast path: phoneReceiver attaches it to the TelephonyManager and
      // stopMonitor detaches it.
      this.phoneStateListener = new PhoneStateListener() {
	      @Override
	      public void onCallStateChanged(int state, String phoneNumber) {
	         super.onCallStateChanged(state, phoneNumber);
	         // The reported state is cross-checked against a fresh query, and on a mismatch the
	         // queried value wins; if that query fails, getPhoneState returns the cached flag
	         // instead.
	         int newState = InterruptMonitor.getPhoneState(ContextUtility.getContext());
	         Log.I("InterruptMonitor", "onCallStateChanged, state = " + state + ", phoneNumber = " + phoneNumber + " getState = " + newState);
	         if (newState != state) {
	            Log.E("InterruptMonitor", "state != getState");
	            state = newState;
	         }

	         // With no listener, including after stopMonitor, the event is dropped and
	         // isVarOnPhoneCall is left unchanged.
	         if (InterruptMonitor.this.mListener != null) {
	            // CALL_STATE_IDLE (0) maps to code 1, CALL_STATE_OFFHOOK (2) maps to code 0, and
	            // ringing (1) maps to code 4.
	            if (state == 0) {
	               InterruptMonitor.isVarOnPhoneCall = false;
	               InterruptMonitor.this.mListener.onInterrupt(1);
	            } else if (state == 2) {
	               InterruptMonitor.isVarOnPhoneCall = true;
	               InterruptMonitor.this.mListener.onInterrupt(0);
	            } else {
	               InterruptMonitor.this.mListener.onInterrupt(4);
	            }
	         }
	      }
	   };
   }

   /**
    * Returns the live call state for the given context. If context is null or the query throws, it
    * returns 2 when isVarOnPhoneCall is set and 0 otherwise.
    */
   public static int getPhoneState(Context context) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult hasPatch = PatchProxy.proxy(context, null, redirect, "11", Context.class, int.class);
         if (hasPatch.isSupported) {
            return ((Integer)hasPatch.result).intValue();
         }
      }

      int state;
      try {
         if (context != null) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
            return DexAOPEntry2.android_telephony_TelephonyManager_getCallState_proxy(tm);
         }
         Log.E("InterruptMonitor", "getPhoneState context==null");
      } catch (Exception e) {
         Log.E("InterruptMonitor", e.getMessage());
         Log.E("InterruptMonitor", ToolSet.getStackTraceString(e));
      }

      // Example: after an off-hook event has set isVarOnPhoneCall, a failed query yields 2; with
      // the flag unset it yields 0 (idle).
      if (!isVarOnPhoneCall) {
         state = 0;
      } else {
         state = 2;
      }

      return state;
   }

   /**
    * Same query as getPhoneState but on the global context, falling back to 0 (idle) rather than
    * the cached flag; the polling runnable uses it.
    */
   public static int getPhoneStateWithoutPermission() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult hasPatch = PatchProxy.proxy(null, redirect, "12", int.class);
         if (hasPatch.isSupported) {
            return ((Integer)hasPatch.result).intValue();
         }
      }

      try {
         if (ContextUtility.getContext() != null) {
            TelephonyManager tm = (TelephonyManager)ContextUtility.getContext().getSystemService("phone");
            return DexAOPEntry2.android_telephony_TelephonyManager_getCallState_proxy(tm);
         }
         Log.E("InterruptMonitor", "getPhoneState context==null");
      } catch (Exception e) {
         Log.E("InterruptMonitor", e.getMessage());
         Log.E("InterruptMonitor", ToolSet.getStackTraceString(e));
      }

      return 0;
   }

   /**
    * True only for off-hook (2). Ringing counts as not on a call, and a null global context gives
    * false without consulting isVarOnPhoneCall.
    */
   public static boolean isOnPhoneCall() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult hasPatch = PatchProxy.proxy(null, redirect, "13", boolean.class);
         if (hasPatch.isSupported) {
            return ((Boolean)hasPatch.result).booleanValue();
         }
      }

      boolean isOn = false;
      if (ContextUtility.getContext() != null) {
         isOn = getPhoneState(ContextUtility.getContext()) == 2;
      } else {
          Log.E("InterruptMonitor", "isOnPhoneCall context==null");
      }
      return isOn;
   }

   private void startBroadcastMonitor() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "15", void.class).isSupported) {
         // A non-null mReceiver makes repeat calls do nothing, so at most one alarm/reminder
         // receiver is registered at a time.
         if (this.mReceiver == null && this.debug) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.EVENT_REMINDER");
            String[] actions = ACTIONS_ALARM;
            int count = actions.length;

            for(int i = 0; i < count; ++i) {
               String action = actions[i];
               filter.addAction(action);
            }

            this.mReceiver = new BroadcastReceiver() {
               @Override
               public void onReceive(Context context, Intent intent) {
                  if (InterruptMonitor.this.mListener != null) {
                     Log.D("InterruptMonitor", "onReceive action=" + intent.getAction());
                     // Alarms are matched by suffix, while the reminder is matched exactly,
                     // ignoring case.
                     if (intent.getAction().endsWith("ALARM_ALERT")) {
                        InterruptMonitor.this.mListener.onInterrupt(2);
                     } else if (InterruptMonitor.ACTION_REMINDER.equalsIgnoreCase(intent.getAction())) {
                        InterruptMonitor.this.mListener.onInterrupt(3);
                     }

                  }
               }
            };
            // With no global context the receiver is built but not registered.
            if (ContextUtility.getContext() != null) {
               // From API 33 the registration passes flag 4, Context.RECEIVER_NOT_EXPORTED.
               if(Build.VERSION.SDK_INT >= 33) {
            	   DexAOPEntry.android_content_Context_registerReceiver_proxy_all(ContextUtility.getContext(), this.mReceiver, filter, 4);
               }else{
            	   DexAOPEntry.android_content_Context_registerReceiver_proxy_all(ContextUtility.getContext(), this.mReceiver, filter);
               }
            }

         }
      }
   }

   /**
    * Polling is used only when disablePhontStateReqAuto and phoneStateCheckEnable are both true
    * and the API level is below 31; otherwise the phone-state broadcast receiver is used.
    */
   private void startPhoneCallMonitor() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "17", void.class).isSupported) {
         boolean disablePhontStateReqAuto = InfoManager.getInstance().getBool("disablePhontStateReqAuto");
         boolean phoneStateCheckEnable = InfoManager.getInstance().getBool("phoneStateCheckEnable");
         Log.I("InterruptMonitor", "startPhoneCallMonitor disablePhontStateReqAuto " + disablePhontStateReqAuto);
         Log.I("InterruptMonitor", "startPhoneCallMonitor phoneStateCheckEnable " + phoneStateCheckEnable);
         // From API 31 the poller is never chosen, whatever the config says.
         if (Build.VERSION.SDK_INT >= 31) {
            phoneStateCheckEnable = false;
         }

         if (disablePhontStateReqAuto && phoneStateCheckEnable) {
            Log.I("InterruptMonitor", "startPhoneCallMonitor init mLastPhoneState " + this.mLastPhoneState);
            // new Handler() binds to the calling thread's Looper, so on this path startMonitor
            // must run on a thread that has one, and every tick then runs on that thread.
            this.mHandler = new Handler();
            this.runnable = new Runnable() {
               @Override
               public void run() {
                  if (!InterruptMonitor.this.isRunning) {
                     Log.I("InterruptMonitor", "PhoneCallMonitor stoped ");
                  } else {
                     // Example: on the first tick with the phone idle, 0 differs from -1, so the
                     // listener gets PHONE_OFF (1) and mLastPhoneState becomes 0; later ticks
                     // report only changes.
                     int currentPhoneState = InterruptMonitor.getPhoneStateWithoutPermission();
                     if (currentPhoneState != InterruptMonitor.this.mLastPhoneState) {
                        Log.I("InterruptMonitor", "startPhoneCallMonitor newRoute mLastPhoneState " + InterruptMonitor.this.mLastPhoneState);
                        Log.I("InterruptMonitor", "startPhoneCallMonitor newRoute currentPhoneState " + currentPhoneState);
                        if (InterruptMonitor.this.mListener != null) {
                           if (currentPhoneState == 0) {
                              InterruptMonitor.isVarOnPhoneCall = false;
                              InterruptMonitor.this.mListener.onInterrupt(1);
                           } else if (currentPhoneState == 2) {
                              InterruptMonitor.isVarOnPhoneCall = true;
                              InterruptMonitor.this.mListener.onInterrupt(0);
                           } else {
                              InterruptMonitor.this.mListener.onInterrupt(4);
                           }
                        }

                        // Updated even when no listener is set, so a change seen while no listener
                        // is set is not re-reported once one is set.
                        InterruptMonitor.this.mLastPhoneState = currentPhoneState;
                     }

                     // Reschedules itself one second later; the chain ends when isRunning is false
                     // or stopMonitor removes the pending callback.
                     DexAOPEntry.hanlerPostDelayedProxy(InterruptMonitor.this.mHandler, this, 1000L);
                  }
               }
            };
            // The first check is queued to run as soon as the handler's thread reaches it, with no
            // initial delay.
            DexAOPEntry.hanlerPostProxy(mHandler,runnable);
         } else {
            // These broadcasts only trigger attaching phoneStateListener; onReceive ignores the
            // intent's extras.
            IntentFilter filter = new IntentFilter("android.intent.action.NEW_OUTGOING_CALL");
            filter.addAction("android.intent.action.PHONE_STATE");
            this.phoneReceiver = new BroadcastReceiver() {
               // Per-receiver flag, so the listener is attached once, on the first broadcast that
               // arrives with a usable context.
               private boolean isListen = false;

               @Override
               public void onReceive(Context context, Intent intent) {
                  Log.I("InterruptMonitor", "phone call onReceive, action = " + intent.getAction());
                  if (!this.isListen) {
                     if (context != null) {
                        InterruptMonitor.this.mTelMgr = (TelephonyManager)context.getSystemService("phone");
                        if (InterruptMonitor.this.mTelMgr != null) {
                            // LISTEN_CALL_STATE routes call-state changes to onCallStateChanged.
                            // isListen is set only when the TelephonyManager was obtained, so a
                            // failure is retried on the next broadcast.
                            DexAOPEntry.android_telephony_TelephonyManager_listen_proxy(InterruptMonitor.this.mTelMgr,phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
                           this.isListen = true;
                        }
                     } else {
                          Log.E("InterruptMonitor", "onReceive failed with context = null");
                     }
                  }

               }
            };
            if (ContextUtility.getContext() != null) {
               if(Build.VERSION.SDK_INT >= 33) {
            	   DexAOPEntry.android_content_Context_registerReceiver_proxy_all(ContextUtility.getContext(), this.phoneReceiver, filter, 4);
               }else{
            	   DexAOPEntry.android_content_Context_registerReceiver_proxy_all(ContextUtility.getContext(), this.phoneReceiver, filter);
               }
            }
         }

      }
   }

   /**
    * Undoes startBroadcastMonitor, nulling mReceiver even without a context so that a later start
    * registers afresh.
    */
   private void stopBroadcastMonitor() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "18", void.class).isSupported) {
         if (this.debug && this.mReceiver != null) {
            if (ContextUtility.getContext() != null) {
               DexAOPEntry.android_content_Context_unregisterReceiver_proxy(ContextUtility.getContext(), this.mReceiver);
            }

            this.mReceiver = null;
         }
      }
   }

   /**
    * Replaces any previous listener; events that arrive while it is null are dropped by every
    * callback.
    */
   public void setListener(APInterruptListener listener) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(listener, this, redirect, "14", APInterruptListener.class, void.class).isSupported) {
         this.mListener = listener;
      }
   }

   @Override
   public void startMonitor() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "16", void.class).isSupported) {
         Log.I("InterruptMonitor", "startMonitor");
         // Must be set before startPhoneCallMonitor, because the poller's first run checks it and
         // stops if it is false.
         this.isRunning = true;
         this.startPhoneCallMonitor();
      }
   }

   @Override
   public void stopMonitor() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect == null || !PatchProxy.proxy(this, redirect, "19", void.class).isSupported) {
         Log.V("InterruptMonitor", "stopMonitor");
         // Makes the poller stop at its next tick even if removeCallbacks misses a run already
         // under way.
         this.isRunning = false;
         // Cleared first, so callbacks still in flight during teardown deliver nothing.
         if (this.mListener != null) {
            this.mListener = null;
         }

         // Re-reads the same flags as startPhoneCallMonitor to decide which path to undo, so they
         // must read the same as when monitoring started.
         boolean disablePhontStateReqAuto = InfoManager.getInstance().getBool("disablePhontStateReqAuto");
         boolean phoneStateCheckEnable = InfoManager.getInstance().getBool("phoneStateCheckEnable");
         if (Build.VERSION.SDK_INT >= 31) {
            phoneStateCheckEnable = false;
         }

         if (disablePhontStateReqAuto && phoneStateCheckEnable) {
            Log.V("InterruptMonitor", "stopMonitor removeCallbacks");
            if (this.mHandler != null) {
                DexAOPEntry.hanlerRemoveCallbacksProxy(this.mHandler,this.runnable);
            }
         } else if (this.phoneReceiver != null && ContextUtility.getContext() != null) {
            // mTelMgr is set only after a phone broadcast has arrived; if none came, no listener
            // was attached and none is detached.
            if (this.mTelMgr != null) {
               DexAOPEntry.android_telephony_TelephonyManager_listen_proxy(this.mTelMgr, this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            // An exception here, such as the IllegalArgumentException thrown for a receiver that
            // is not registered, is logged and swallowed.
            try {
               DexAOPEntry.android_content_Context_unregisterReceiver_proxy(ContextUtility.getContext(), this.phoneReceiver);
            } catch (Exception e) {
               Log.E("InterruptMonitor", "unregisterReceiver failed, " + e.getMessage());
            }
         }

      }
   }

   @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "unknown", Level = "product", Product = ":mobile-artvcs-arm")
   public interface APInterruptListener {
      /**
       * type is one of the ITRP_TYPE_* codes declared above.
       */
      void onInterrupt(int type);
   }
}
