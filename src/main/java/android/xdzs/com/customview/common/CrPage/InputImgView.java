/*
 * Lets the user pick, reorder and delete images in a four-column grid whose last cell is always a
 * plus tile, built from a resource string, the package name and a drawable id. Tapping the plus
 * tile opens the PictureSelector gallery, and the host Activity feeds the result back through
 * loadImageDate, or through loadUrlImageDate in remote-URL mode. A setValue overload or
 * setOnlyShow must run first, because it creates the adapter that the other methods refresh.
 * Picked files are turned into thumbnails on a worker thread, and the list edits are posted
 * through MyHandler before the grid is redrawn. After each pick or drag, the paths without the
 * plus tile are mapped to cut or compressed files and reported through ICallBack.
 */
package android.xdzs.com.customview.common.CrPage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.xdzs.com.customview.R;
import android.xdzs.com.customview.common.widget.dragview.MyCallBack;
import android.xdzs.com.customview.common.widget.dragview.MyImageCallBack;
import android.xdzs.com.customview.common.widget.dragview.OnRecyclerItemClickListener;
import android.xdzs.com.customview.common.widget.dragview.PostArticleImgAdapter;
import android.xdzs.com.customview.helper.StringHelper;

import com.hys.utils.AppUtils;
import com.hys.utils.ImageUtils;
import com.hys.utils.SdcardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class InputImgView extends LinearLayout{

    View v;

    TextView tv_title;

   /**
    * Upper limit on how many pictures can be chosen; it is static, so every instance shares it and
    * whichever setValue ran last sets it.
    */
   public static int IMAGE_SIZE = 6;
    /**
     * Full-size source paths, kept index-aligned with dragImages in picker mode with the plus tile
     * last; the click handler in initRcv looks up the tapped position here.
     */
    private ArrayList<String> originImages = new ArrayList<>();
    /**
     * Paths the adapter displays, always ending with the plus tile; in picker mode these are
     * thumbnail paths, in URL mode remote URLs and local paths.
     */
    private ArrayList<String> dragImages = new ArrayList<>();
    /**
     * Media last returned by the picker; it is passed back as the preselection, so each new pick
     * returns the whole selection, and update uses it to map paths to cut or compressed files.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Folder under the SD card root whose images subfolder holds the thumbnails; initImgDir wipes
     * and recreates that subfolder.
     */
    public static final String FILE_DIR_NAME = "com.seltevo.aac";
    public static final  String FILE_IMG_NAME = "images";

    RecyclerView rcv_img;
    TextView tv_delete;

    /**
     * In URL mode this holds the caller's own list of remote URLs, assigned rather than copied;
     * its size limits further picks, and it is pruned when tiles are deleted.
     */
    List<String> urlData=new ArrayList<>();

    /**
     * Drag callback for picker mode; it stays null in URL mode, which is why the handler checks
     * it.
     */
    MyCallBack myCallBack;

    MyImageCallBack myImageCallBack;
    private ItemTouchHelper itemTouchHelper;
    Context context;
    Activity activity;

    /**
     * Crop aspect ratio and crop switch passed to the picker; static like IMAGE_SIZE, so one
     * instance's setValue changes them for all.
     */
    public static  int WIDTH =4;
    public static  int HEIGHT =3;
    public static Boolean CUT=false;

    ICallBack icallBack=null;
   /**
    * Created together with the view, so it binds to the looper of the constructing thread;
    * MyRunnable posts its list edits and its completion message here.
    */
   private MyHandler myHandler=new MyHandler();

    /**
     * Message what==1 marks the end of a MyRunnable pass; MyCallBack keeps its own selectList
     * reference, which is refreshed here because loadImageDate replaces the field with a new list.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null != selectList) {
                        if(myCallBack!=null)
                            myCallBack.setSelectList(selectList);
                    }
                    // Runs after every insert the same runnable posted earlier, because the
                    // handler processes its queue in order, so the grid shows the complete list.
                    postArticleImgAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * The context must be an Activity, since it is cast for launching the picker; init_layout uses
     * the parameter because the field is not yet assigned.
     */
    public InputImgView(Context context, ICallBack icallBack) {
        super(context);
        init_layout(context);
        this.context=context;
        this.icallBack=icallBack;
        activity = (Activity) context;
    }

    public interface ICallBack{
        public void CodeBack(List<String> code);
    }

    /**
     * Returns a copy of code in which every entry equal to a selected media's original path
     * becomes its cut path if cropped, else its compressed path if compressed, else stays the
     * same. For example, [/a.jpg, /b.jpg] with /b.jpg compressed to /c/b.jpg gives [/a.jpg,
     * /c/b.jpg]; entries matching no media, such as remote URLs, pass through unchanged.
     */
    public List<String> update(List<String> code) {
        List<String> updateList=new ArrayList<>();
        updateList.addAll(code);
        for(LocalMedia localMedia:selectList){
            for (int i=0;i<code.size();i++) {
                if(localMedia.getPath().equals(code.get(i))){
                    String url;
                    if(localMedia.isCut()){
                        url=localMedia.getCutPath();
                    }else if(localMedia.isCompressed()||localMedia.isCut()){
                        url=localMedia.getCompressPath();
                    }else{
                        url=localMedia.getPath();
                    }
                    // Writing at the same index keeps the result in the same order and length as
                    // code.
                    updateList.set(i,url);
                }
            }
        }
        return updateList;
    }

    void init_layout(Context context){
        // Inflated without a parent, then given explicit full-width, wrap-height params before
        // being added to this layout.
        v=LayoutInflater.from(context).inflate(R.layout.cr_layout_input_img,null,false);
        tv_title=(TextView)v.findViewById(R.id.tv_title);
        rcv_img=(RecyclerView)v.findViewById(R.id.rcv_img);
        tv_delete=(TextView)v.findViewById(R.id.tv_delete);
        LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(layoutParams);
        addView(v);
    }

    /**
     * Picker-mode setup with crop settings: the folder is reset, the plus tile is added to both
     * lists, a refresh pass starts, and the adapter is built.
     */
    public void  setValue(String title,int size,int w,int h,boolean cut){
        IMAGE_SIZE=size;
        WIDTH =w;
        HEIGHT=h;
        CUT=cut;
        tv_title.setText(StringHelper.updateTextWidth(title));
        // Deletes and recreates the thumbnail folder, so thumbnails from earlier sessions are
        // dropped.
        initImgDir(FILE_DIR_NAME,FILE_IMG_NAME);

        // Any path containing glide_plus_icon_string is treated as the plus tile everywhere in
        // this class.
        String pathString=context.getString(R.string.glide_plus_icon_string)+ AppUtils.getPackageInfo(context).packageName+"/drawable/"+R.drawable.mine_btn_plus;
        originImages.add(pathString);
        dragImages.addAll(originImages);

        // Here images and dragImages are the same list holding only the plus tile, so the runnable
        // compresses nothing and only sends the what==1 refresh.
        new Thread(new MyRunnable(dragImages,originImages,dragImages,myHandler,false)).start();
        initRcv();
    }

    /**
     * Same as the overload above, but keeps the current static crop ratio and crop switch.
     */
    public void setValue(String title,int size){
        IMAGE_SIZE=size;
        tv_title.setText(StringHelper.updateTextWidth(title));
        initImgDir(FILE_DIR_NAME,FILE_IMG_NAME);

        String pathString=context.getString(R.string.glide_plus_icon_string)+ AppUtils.getPackageInfo(context).packageName+"/drawable/"+R.drawable.mine_btn_plus;
        originImages.add(pathString);
        dragImages.addAll(originImages);

        new Thread(new MyRunnable(dragImages,originImages,dragImages,myHandler,false)).start();
        initRcv();
    }

    /**
     * URL-mode setup: existing URLs are shown ahead of the plus tile, originImages stays empty,
     * and MyImageCallBack drives dragging.
     */
    public void setValue(final String title, List<String> urlList, int max){
        IMAGE_SIZE=max;
        final List<String> data=urlList;
        urlData=urlList;

        tv_title.setText(StringHelper.updateTextWidth(title));
        initImgDir(FILE_DIR_NAME,FILE_IMG_NAME);

        String pathString=context.getString(R.string.glide_plus_icon_string)+ AppUtils.getPackageInfo(context).packageName+"/drawable/"+R.drawable.mine_btn_plus;

        // A null or empty urlList leaves just the plus tile.
        if (data != null && data.size() > 0)
            dragImages.addAll(data);
        dragImages.add(pathString);

        initUrlRcv();
    }

    /**
     * Picker-mode result: the picker was given selectList as its preselection, so newlist is the
     * whole selection and the grid is rebuilt from scratch rather than appended to.
     */
    public void loadImageDate(final ArrayList<String> newlist, List<LocalMedia> selectList){
        this.selectList=selectList;
        if(icallBack!=null){
            // Reported right away, mapped through update, before any thumbnail exists.
            icallBack.CodeBack(update(newlist));
        }
        // Clearing both lists and then calling initPath leaves [plus] in each, so the runnable's
        // insert index starts at 0.
        originImages.clear();
        dragImages.clear();
        initPath();
        new Thread(new MyRunnable(newlist,originImages,dragImages,myHandler,true)).start();
    }

    /**
     * URL-mode result, merged into the current grid. For example, with grid [u1, p1, plus], old
     * selection [p1] and new selection and list [p2]: p1 is removed, the plus tile comes off, p2
     * is appended, [u1, p2] is reported, and [u1, p2, plus] is shown.
     */
    public void loadUrlImageDate(ArrayList<String> list, List<LocalMedia> newSelectList){
        // Media deselected in the picker (old selection minus the new one, compared by
        // LocalMedia.equals) lose their tiles, while remote URLs stay.
        List<LocalMedia> dislodge=new ArrayList<>();
        dislodge.addAll(selectList);
        dislodge.removeAll(newSelectList);
        for(LocalMedia localMedia:dislodge){
            dragImages.remove(localMedia.getPath());
        }
        this.selectList=newSelectList;
        // Drops paths already on screen so reselected images are not added twice; this changes the
        // caller's list.
        list.removeAll(dragImages);
        // Takes off the plus tile so new paths land before it and the callback sees no plus entry;
        // it is appended again below.
        dragImages.remove(dragImages.size()-1);
        dragImages.addAll(list);
        if(icallBack!=null){
            icallBack.CodeBack(update(dragImages));
        }
        String pathString=context.getString(R.string.glide_plus_icon_string)+ AppUtils.getPackageInfo(context).packageName+"/drawable/"+R.drawable.mine_btn_plus;
        dragImages.add(pathString);
        // URL mode makes no thumbnails; the adapter shows the paths directly.
        postArticleImgAdapter.notifyDataSetChanged();
    }

    void initPath(){
        String pathString=context.getString(R.string.glide_plus_icon_string)+AppUtils.getPackageInfo(context).packageName+"/drawable/"+R.drawable.mine_btn_plus;
        originImages.add(pathString);
        dragImages.addAll(originImages);
    }

    //仅展示不可编辑
   public void setOnlyShow(String title,List<String> list){
       // Display only: no ItemTouchHelper or click listener is attached, so tiles can't be
       // dragged, deleted or added, and the adapter's limit equals the list's size.
       tv_title.setText(StringHelper.updateTextWidth(title));
       postArticleImgAdapter= new PostArticleImgAdapter(context,list);
       postArticleImgAdapter.setSelectMax(list.size());

       StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
       rcv_img.setLayoutManager(layoutManager);
       rcv_img.setAdapter(postArticleImgAdapter);

   }

    /**
     * Replaced by each setValue and by setOnlyShow; loadUrlImageDate and MyHandler call it without
     * a null check.
     */
    private PostArticleImgAdapter postArticleImgAdapter;
    private void initRcv() {
        // The adapter gets the dragImages instance itself, so edits to that list appear after a
        // notify.
        postArticleImgAdapter= new PostArticleImgAdapter(context,dragImages);
        postArticleImgAdapter.setSelectMax(IMAGE_SIZE);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rcv_img.setLayoutManager(layoutManager);
        rcv_img.setAdapter(postArticleImgAdapter);

        // Hands over the same list objects, not copies, so MyCallBack and this view work on shared
        // contents.
        myCallBack=new MyCallBack(postArticleImgAdapter, dragImages,originImages,selectList);

        itemTouchHelper=new ItemTouchHelper(myCallBack);

        // 关联RecyclerView
        itemTouchHelper.attachToRecyclerView(rcv_img);

        rcv_img.addOnItemTouchListener(new OnRecyclerItemClickListener(rcv_img) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh)
            {
                //点击添加按钮事件
                if(originImages.get(vh.getAdapterPosition()).contains(context.getString(R.string.glide_plus_icon_string))){
                    // The whole IMAGE_SIZE is allowed because loadImageDate replaces the grid with
                    // the returned selection instead of adding to it.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(IMAGE_SIZE)// 最大图片选择数量
                            .selectionMode(2)// 多选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .imageSpanCount(4)
                            .enableCrop(CUT)// 是否裁剪
                            .compress(true)// 是否压缩
                            .isZoomAnim(true)// 图片列表点击放大效果
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .compressMaxKB(300)//压缩最大值kb
                            .cropWH(500,500)// 裁剪宽高
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                            .selectionMedia(selectList)// 传入已选图片
                            .compressGrade(4)//设置压缩档次
                            .withAspectRatio(WIDTH,HEIGHT)// 裁剪比例
                            .compressMode(1)
                            .forResult(10086);//结果回调onActivityResult code
                }else{
                    // Any other tile only shows a toast; no preview is opened.
                    Toast.makeText(context, "预览图片", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh)
            {
                // The last position is the plus tile and can't be dragged; any other tile starts a
                // drag that MyCallBack handles.
                if(vh.getLayoutPosition()!= dragImages.size()-1){
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete)
            {
                if (delete)
                {
                    // While delete is true, the bar turns dark red with post_delete_tv_s;
                    // otherwise it is light red with post_delete_tv_d.
                    tv_delete.setBackgroundResource(R.color.holo_red_dark);
                    tv_delete.setText(getResources().getString(R.string.post_delete_tv_s));
                } else
                {
                    tv_delete.setText(getResources().getString(R.string.post_delete_tv_d));
                    tv_delete.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean start) {
                if (start)
                {
                    // The delete bar is visible only while a drag is in progress.
                    tv_delete.setVisibility(View.VISIBLE);
                } else
                {
                    //隐藏
                    tv_delete.setVisibility(View.GONE);
                }
            }

            public void clearView(){
            }

            @Override
            public void clickBack(List<String> list) {
                // The list is expected to end with the plus tile, which is removed from a copy
                // before mapping, so the passed list is left as is.
                if(icallBack!=null){
                    List<String> removeLastOne=new ArrayList<>();
                    removeLastOne.addAll(list);
                    removeLastOne.remove(removeLastOne.size()-1);
                    icallBack.CodeBack(update(removeLastOne));
                }
            }
        });
    }

    /**
     * Like initRcv, but MyImageCallBack gets only dragImages, and clicks check dragImages
     * directly, since originImages is unused in this mode.
     */
    private void initUrlRcv() {
        postArticleImgAdapter= new PostArticleImgAdapter(context,dragImages);
        postArticleImgAdapter.setSelectMax(IMAGE_SIZE);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rcv_img.setLayoutManager(layoutManager);
        rcv_img.setAdapter(postArticleImgAdapter);

        myImageCallBack=new MyImageCallBack(postArticleImgAdapter, dragImages);

        itemTouchHelper=new ItemTouchHelper(myImageCallBack);

        // 关联RecyclerView
        itemTouchHelper.attachToRecyclerView(rcv_img);

        rcv_img.addOnItemTouchListener(new OnRecyclerItemClickListener(rcv_img) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh)
            {
                //点击添加按钮事件
                if(dragImages.get(vh.getAdapterPosition()).contains(context.getString(R.string.glide_plus_icon_string))){
                    // The cap is the remaining slots, for example 6 minus 2 remote URLs allows 4
                    // more; selectList is preselected so loadUrlImageDate can work out what was
                    // deselected.
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(IMAGE_SIZE -urlData.size())// 最大图片选择数量
                            .selectionMode(2)// 多选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .imageSpanCount(4)
                            .enableCrop(CUT)// 是否裁剪
                            .compress(true)// 是否压缩
                            .isZoomAnim(true)// 图片列表点击放大效果
                            .freeStyleCropEnabled(false)
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .compressMaxKB(300)//压缩最大值kb
                            .cropWH(500,500)// 裁剪宽高
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .scaleEnabled(false)// 裁剪是否可放大缩小图片
                            .selectionMedia(selectList)// 传入已选图片
                            .compressGrade(4)//设置压缩档次
                            .withAspectRatio(WIDTH,HEIGHT)// 裁剪比例
                            .compressMode(1)
                            .forResult(10086);//结果回调onActivityResult code
                }else{
                    Toast.makeText(context, "预览图片", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh)
            {
                if(vh.getLayoutPosition()!= dragImages.size()-1){
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        myImageCallBack.setDragListener(new MyImageCallBack.DragListener() {
            @Override
            public void deleteState(boolean delete)
            {
                if (delete)
                {
                    tv_delete.setBackgroundResource(R.color.holo_red_dark);
                    tv_delete.setText(getResources().getString(R.string.post_delete_tv_s));
                } else
                {
                    tv_delete.setText(getResources().getString(R.string.post_delete_tv_d));
                    tv_delete.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean start) {
                if (start)
                {
                    tv_delete.setVisibility(View.VISIBLE);
                } else
                {
                    //隐藏
                    tv_delete.setVisibility(View.GONE);
                }
            }

            public void clearView(){
            }

            @Override
            public void clickBack(List<String> list) {
                // Rebuilds the selection from the media whose path is still in the grid, in
                // selectList's order.
                List<LocalMedia> temp=new ArrayList<>();

                for (int j=0;j<selectList.size();j++){
                    for (int i=0;i<list.size();i++){
                        if(selectList.get(j).getPath().equals(list.get(i))){
                            temp.add(selectList.get(j));
                        }
                    }
                }
                // Removes deleted remote URLs from the caller's list, which frees picker slots.
                urlData.retainAll(list);
                // Refilled in place instead of reassigned, so the same list object stays in use.
                selectList.clear();
                selectList.addAll(temp);
                if(icallBack!=null){
                    List<String> removeLastOne=new ArrayList<>();
                    removeLastOne.addAll(list);
                    removeLastOne.remove(removeLastOne.size()-1);
                    icallBack.CodeBack(update(removeLastOne));
                }
            }
        });
    }

    /**
     * Makes thumbnails off the main thread; its fields shadow the outer lists and receive
     * whichever lists the caller passes in.
     */
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler,boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler=handler;
            this.add=add;
        }

        @Override
        public void run() {
            // 压缩图片并保存到本地目录
            SdcardUtils sdcardUtils=new SdcardUtils();
             // New tiles are inserted just before the plus tile, based on originImages' size when
             // the pass starts; after loadImageDate that is 0.
             int addIndex=originImages.size()-1;
            for(int i=0;i < images.size();i++){
                if(!images.get(i).contains(context.getString(R.string.glide_plus_icon_string))){
                    // Scaled to fit within 100dp by 100dp, for example 200 by 200 pixels at
                    // density 2.
                    Bitmap newBitmap= ImageUtils.compressScaleByWH(images.get(i),dp2px(100),dp2px(100));
                    String saveDir=sdcardUtils.getSDPATH()+FILE_DIR_NAME+"/"+FILE_IMG_NAME+"/";
                    // Each file is named from the current time in milliseconds.
                    String savePath=saveDir+String.format("img_%d.jpg",System.currentTimeMillis());
                    ImageUtils.save(newBitmap,savePath, Bitmap.CompressFormat.JPEG,true);

                    // With add false, the source entry is overwritten with its thumbnail path
                    // directly on this worker thread; with add true, the inserts are posted to the
                    // handler instead.
                    if(!add) {
                        images.set(i,savePath);
                    }else{
                        final String thumbPath=savePath;
                        final String sourcePath=images.get(i);
                        // Post-increment places successive thumbnails at 0, 1, 2… ahead of the
                        // plus tile, keeping the picker's order.
                        final int index=addIndex++;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The thumbnail and its source go in at the same index, so the two
                                // lists stay aligned.
                                dragImages.add(index,thumbPath);
                                originImages.add(index,sourcePath);
                            }
                        });
                    }
                }
            }
            // Sent after all posts, so the handler refreshes only once the inserts have run.
            Message message=new Message();
            message.what=1;
            handler.sendMessage(message);
        }
    }

    /**
     * Runs only when an SD card is present: it creates the base folder if missing, deletes the
     * images subfolder if it exists, and recreates it empty.
     */
    public static void initImgDir(String dirFileName,String imgFileName) {
        SdcardUtils sdcardUtils=new SdcardUtils();
        if (SdcardUtils.existSdcard()) {
            if(!sdcardUtils.isFileExist(dirFileName)){
                sdcardUtils.creatSDDir(dirFileName);
            }
            if(sdcardUtils.fileExit(sdcardUtils.getSDPATH()+dirFileName+"/"+imgFileName)){
                SdcardUtils.deleteFolder(sdcardUtils.getSDPATH()+dirFileName+"/"+imgFileName);
            }
            sdcardUtils.creatFileDir(sdcardUtils.getSDPATH()+dirFileName,imgFileName);
        }
    }

    /**
     * dp转成px
     */
    public int dp2px(int dpVal) {
        // Multiplies the dp value by the display density and truncates the result, for example 100
        // at density 1.5 gives 150.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

}
