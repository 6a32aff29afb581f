/*
 * Bundles a chosen province, city and region, together with a list of region beans, into one
 * mutable value. The constructor stores every argument as given, nulls included, and each field
 * has a plain getter and setter. Nothing checks that the city belongs to the province or the
 * region to the city. The list is not copied, so getRegions returns the same list object that was
 * passed in, and changes made through it are visible to every holder.
 */
package app.model;

import com.cyterex.youdian.activity.boti.dbdao.bean.CityBean;
import com.cyterex.youdian.activity.boti.dbdao.bean.ProvinceBean;
import com.cyterex.youdian.activity.boti.dbdao.bean.RegionBean;

import java.util.List;

public class RegionSelection {
    private ProvinceBean province;
    private CityBean city;
    private RegionBean region;
    private List<RegionBean> regions;
    public RegionSelection(ProvinceBean province, CityBean city,
                           RegionBean region, List<RegionBean> regions) {
        super();
        this.province = province;
        this.city = city;
        this.region = region;
        this.regions = regions;
    }
    public ProvinceBean getProvince() {
        return province;
    }
    public void setProvince(ProvinceBean province) {
        this.province = province;
    }
    public CityBean getCity() {
        return city;
    }
    public void setCity(CityBean city) {
        this.city = city;
    }
    public RegionBean getRegion() {
        return region;
    }
    public void setRegion(RegionBean region) {
        this.region = region;
    }
    public List<RegionBean> getRegions() {
        return regions;
    }
    public void setRegions(List<RegionBean> regions) {
        this.regions = regions;
    }


}
