/*
 * Converts one step of simple route-guide data, passed in as a Bundle, into the Bundle the AR
 * guide view reads. simpleGuideToAR stores the incoming bundle in mDataBundle. The private getters
 * then read the turn icon, road name and remaining distance from it, and the icon is mapped to an
 * AR drawable. The result is written into a single shared Bundle, mARData, which getLastestARData
 * also returns. mDataBundle starts null, so the private getters only work after simpleGuideToAR
 * has been called at least once.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeguide.RouteGuideParams;
import com.baidu.navisdk.ui.routeguide.subview.BNavR;

/**
 * 诱导界面AR相关数据的module.
 *
 */

public class RGARModel {

	/**
	 * Created lazily by the first getInstance call and kept for the life of the process, so every
	 * caller shares the same data bundles.
	 */
	private static RGARModel sInstance = null;

	/**
	 * The bundle from the latest simpleGuideToAR call. Every private getter reads from it, and
	 * each conversion replaces it.
	 */
	private Bundle mDataBundle = null;

	/**
	 * A single Bundle reused by every conversion. Each call overwrites the resid, road_name and
	 * remain_dist keys in place. A caller still holding a reference from an earlier call will
	 * therefore see the newer values.
	 */
	private Bundle mARData = new Bundle();

	/**
	 * Private so that instances can only come from getInstance.
	 */
	private RGARModel() {

	}

	/**
	 * Returns the shared instance, building it on the first call.
	 */
	public static RGARModel getInstance() {
		if (sInstance == null) {
			sInstance = new RGARModel();
		}

		return sInstance;
	}

	/**
	 * Fills mARData from the given guide bundle and returns it. Example: a bundle with a left-turn
	 * resid and remain_dist 250 yields the straight-ahead AR icon. The same bundle with
	 * remain_dist 80 yields the left-turn AR icon. road_name and remain_dist are copied through
	 * unchanged.
	 */
	public Bundle simpleGuideToAR(Bundle bundle) {
		// This assignment must come first, because getIconResId, getRemainDist and getRoadName all
		// read mDataBundle.
		mDataBundle = bundle;
		// resid
		int srcResId = getIconResId();
		// The distance is read here for the icon choice and again below for the output. Both reads
		// use the same key of the same bundle, so the values agree.
		int arResId = simpleGuideResToARRes(srcResId, getRemainDist());
		mARData.putInt("resid", arResId);
		// road_name
		String roadName = getRoadName();
		// Bundle.getString returns null for a missing key, so a bundle without road_name stores a
		// null road_name in mARData.
		mARData.putString("road_name", roadName);
		// remain_dist
		int remainDist = getRemainDist();
		mARData.putInt("remain_dist", remainDist);
		// Returns the shared mARData object itself, not a copy.
		return mARData;
	}

	/**
	 * Returns the bundle filled by the most recent conversion. Before any conversion it is the
	 * empty Bundle created with the field.
	 */
	public Bundle getLastestARData() {
		return mARData;
	}

	/**
	 * Read only as a fallback, when the guide bundle carries no resid.
	 */
	private String getIconName() {
		return mDataBundle.getString("icon_name");
	}

	/**
	 * Returns 0 when the key is absent.
	 */
	private int getRemainDist() {
		return mDataBundle.getInt("remain_dist");
	}

	private String getRoadName() {
		return mDataBundle.getString("road_name");
	}

	/**
	 * Resolves the turn icon's drawable id. An explicit resid in the bundle wins, and -1 is the
	 * default that marks it as absent. Otherwise icon_name is looked up in
	 * RouteGuideParams.gTurnIconName, and the id at the same index of BNavR.gTurnIconID is taken.
	 * This relies on the two arrays listing icons in the same order. If the name is null or not
	 * found, -1 is returned.
	 */
	private int getIconResId() {
		int iconResID = mDataBundle.getInt("resid", -1);
		if (iconResID == -1) {
			String iconName = getIconName();
			if (iconName != null) {
				// The loop bound comes from the name array. gTurnIconID must be at least as long
				// for the index lookup to succeed.
				int count = RouteGuideParams.gTurnIconName.length;
				for (int i = 0; i < count; i++) {
					if (iconName.equals(RouteGuideParams.gTurnIconName[i])) {
						iconResID = BNavR.gTurnIconID[i];
						// Stopping at the first match means a name listed twice resolves to its
						// earliest index.
						break;
					}
				}
			}
		}
		// A -1 result is handed to simpleGuideResToARRes. Unless it equals one of the listed ids,
		// the final else branch of that method returns it unchanged as the AR resid.
		return iconResID;
	}

	/**
	 * Maps a simple-guide turn icon to its AR counterpart. For each recognised icon, remainDis of
	 * 100 or more gives the straight-ahead AR icon, and anything below 100 gives the turn-specific
	 * one. The comparison is inclusive, so 100 gives straight-ahead and 99 gives the turn icon;
	 * zero and negative distances also give the turn icon. The straight-ahead source icon always
	 * maps to straight-ahead, whatever the distance. An unrecognised id is returned unchanged.
	 */
	private int simpleGuideResToARRes(int srcResID, int remainDis) {

		int arResID;
		// The branches from here through the tollgate case accept both the base icon id and its _s
		// variant.
		if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_back || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_back_s) {
            //掉头
			if(remainDis >= 100) {
			    // Example: a U-turn icon at remainDis 150 lands here and shows straight ahead; at
			    // 60 it takes the else branch and shows the U-turn AR icon.
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_back;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_center || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_center_s) {
            //靠中间
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_center;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_left || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_left_s) {
            //靠左
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_left;
			}
		}  else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_right || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_right_s) {
            //靠右
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_right;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_dest || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_dest_s) {
            //到达目的地
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_dest;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_via_1 || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_via_1_s) {
            //到达途经点
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_via;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_front || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_front_s) {
            //当前道路
            arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_s) {
            //左转
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_left;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_back || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_back_s) {
            //向左后侧行驶
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_back;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_front || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_front_s) {
            //向左前方行驶
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_front;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_side || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_side_s) {
            //靠左侧行驶
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_side;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_side_ic || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_side_ic_s) {
            //靠左侧进入辅路
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_side_ic;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_side_main || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_side_main_s) {
            //靠左侧进入主路
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_side_main;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_s) {
            //右转
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_right;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_side || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_side_s) {
            //靠右侧行驶
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_side;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_back || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_back_s) {
            //向右后侧行驶
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_back;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_front || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_front_s) {
            //向右前方行驶
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_front;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_side_ic || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_side_ic_s) {
            //靠右侧进入辅路
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_side_ic;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_side_main || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_side_main_s) {
            //靠右侧进入主路
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_side_main;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_left_straight || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_left_straight_s) {
            //靠左直行
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_left_straight;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_right_straight || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_branch_right_straight_s) {
            //靠右直行
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_right_straight;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_tollgate || srcResID == R.drawable.nsdk_drawable_rg_ic_turn_tollgate_s) {
            //收费站
			if(remainDis >= 100) {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			}else {
			    arResID = R.drawable.nsdk_drawable_rg_ar_turn_tollgate;
			}
		}else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_2branch_left) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				// The left/right 2-branch and 3-branch icons each map to the AR drawable of the
				// same name.
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_2branch_left;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_2branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_2branch_right;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_3branch_left) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_3branch_left;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_3branch_middle) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_3branch_middle;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_left_3branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_3branch_right;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_2branch_left) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_2branch_left;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_2branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_2branch_right;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_3branch_left) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_3branch_left;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_3branch_middle) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_3branch_middle;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_right_3branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_3branch_right;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_front_2branch_left) {
			// The straight-ahead 2-branch icons have no same-named AR drawable. Left maps to the
			// left-side AR icon, and right (below) maps to the right-side AR icon.
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_left_side;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_front_2branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_right_side;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_front_3branch_left) {
			// The straight-ahead 3-branch icons reuse the keep-left, keep-centre and keep-right AR
			// icons from the branches above.
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_left;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_front_3branch_middle) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_center;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_front_3branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_branch_right;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_lf_2branch_left) {
			// The front-left and front-right (lf/rf) 2-branch icons map to the AR drawables of the
			// same name.
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_lf_2branch_left;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_lf_2branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_lf_2branch_right;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_rf_2branch_left) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_rf_2branch_left;
			}
		} else if (srcResID == R.drawable.nsdk_drawable_rg_ic_turn_rf_2branch_right) {
			if (remainDis >= 100) {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_front;
			} else {
				arResID = R.drawable.nsdk_drawable_rg_ar_turn_rf_2branch_right;
			}
		}else {
		    // 未匹配的图标原样返回
		    arResID = srcResID;
		}
		// Every branch assigns arResID, so it is always set before it is returned.
		return arResID;
	}

}
