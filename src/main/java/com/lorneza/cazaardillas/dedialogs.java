/*
 * Builds a modal overlay dialog from B4A views and offers four blocking calls: pick one file, pick
 * several files, type a file name while browsing a folder, or enter a single line of text.
 * _initialize must run first, because it creates and nests every view and derives all sizes from
 * the screen dimensions it is given. The file calls go through _show_common, which chains
 * _make_list, _fill, _set_layout1 and _set_layout2, and then spin on DoEvents until _button_click
 * stores a nonzero _result. Row taps go to _lbl_click and parent-label taps to _uplbl_click; both
 * rebuild the list from _current_dir and share _selected, _ret, _sellist and _numlist with the
 * waiting caller.
 */
package com.lorneza.cazaardillas;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dedialogs extends B4AClass.ImplB4AClass {
    /**
     * Static, so every instance shares it; the first instance to initialize fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public boolean _filterisstring = false;
    public boolean _multi = false;
    public boolean _pathflag = false;
    public boolean _input_flag = false;
    public ButtonWrapper[] _btn = null;
    public EditTextWrapper _inputet = null;
    public float _scale = 0f;
    public float _sf = 0f;
    public GradientDrawable[] _dw = null;
    public GradientDrawable _notdr = null;
    public GradientDrawable _seldr = null;
    public GradientDrawable _indw = null;
    /**
     * Zero while a dialog is open; _button_click stores the tapped button's tag here, and each
     * waiting loop ends once it is nonzero.
     */
    public int _result = 0;
    /**
     * Index into the sorted _flist of the last tapped file, or -1 when nothing in the shown folder
     * is selected.
     */
    public int _selected = 0;
    public int _aw = 0;
    public int _ah = 0;
    public int _fontsize = 0;
    public int _ih = 0;
    public int _seltextcolor = 0;
    public int _nottextcolor = 0;
    public int[] _dw1clr = null;
    public int[] _dw2clr = null;
    public int[] _notclr = null;
    public int[] _selclr = null;
    public int _incolor = 0;
    public int _intextcolor = 0;
    public LabelWrapper _titlelbl = null;
    public LabelWrapper _uplbl = null;
    public List _flist = null;
    public List _filterlist = null;
    public List _sellist = null;
    /**
     * In multi mode this holds the row indices of tapped files in step with _sellist, which holds
     * the names or paths; tapping the same file twice adds it twice to both.
     */
    public List _numlist = null;
    public Object _mmodule = null;
    public PanelWrapper _background = null;
    public PanelWrapper _frame = null;
    public PanelWrapper _p = null;
    public PanelWrapper _line = null;
    public Phone _phone = null;
    public ScrollViewWrapper _sv = null;
    public String _ret = "";
    public String _current_dir = "";
    public String _f_filter = "";
    public main _main = null;
    public gldisplay _gldisplay = null;
    public juego _juego = null;
    public loose _loose = null;
    public utiles _utiles = null;
    public modvariables _modvariables = null;

/**
 * Creates the BA only once per instance, then resets every global through _class_globals.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lorneza.cazaardillas.dedialogs");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
_class_globals();
}
    /**
     * Creates bare wrappers only; the views stay uninitialized until _initialize, and the two-slot
     * arrays hold the OK and Cancel buttons and their gradients.
     */
    public String  _class_globals() throws Exception{
_background = new PanelWrapper();
_frame = new PanelWrapper();
_p = new PanelWrapper();
_line = new PanelWrapper();
_current_dir = "";
_titlelbl = new LabelWrapper();
_uplbl = new LabelWrapper();
_flist = new List();
_fontsize = 0;
_ih = 0;
_scale = 0f;
_sf = 0f;
_f_filter = "";
_filterlist = new List();
_sv = new ScrollViewWrapper();
_multi = false;
_filterisstring = false;
_pathflag = false;
_input_flag = false;
_sellist = new List();
_numlist = new List();
_selected = -1;
_seltextcolor = 0;
_nottextcolor = 0;
_dw1clr = new int[(int) (2)];
_dw2clr = new int[(int) (2)];
_notclr = new int[(int) (2)];
_selclr = new int[(int) (2)];
_notdr = new GradientDrawable();
_seldr = new GradientDrawable();
_indw = new GradientDrawable();
_incolor = 0;
_intextcolor = 0;
_phone = new Phone();
_mmodule = new Object();
_btn = new ButtonWrapper[(int) (2)];
{
int d0 = _btn.length;
for (int i0 = 0;i0 < d0;i0++) {
_btn[i0] = new ButtonWrapper();
}
}
;
_inputet = new EditTextWrapper();
_dw = new GradientDrawable[(int) (2)];
{
int d0 = _dw.length;
for (int i0 = 0;i0 < d0;i0++) {
_dw[i0] = new GradientDrawable();
}
}
;
_result = 0;
_aw = 0;
_ah = 0;
_ret = "";
return "";
 }
public ConcreteViewWrapper  _asview() throws Exception{
// Returns the dim background panel, which holds the whole dialog tree, so the caller can add the
// dialog to its own layout.
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_background.getObject()));
}
/**
 * Empty, so a tap on the dim surround neither closes the dialog nor sets _result.
 */
public String  _background_click() throws Exception{
return "";
}
public String  _background_long_click() throws Exception{
return "";
}
/**
 * The sender's tag was set in _initialize (POSITIVE on OK, CANCEL on Cancel); copying it into
 * _result ends whichever wait loop is running.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
_bt = new ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_result = (int) (BA.ObjectToNumber(_bt.getTag()));
_background.setVisible(__c.False);
return "";
}
/**
 * Rebuilds every row from _flist. The list is sorted in place first, so the indices kept in row
 * tags, _selected and _numlist all refer to sorted order.
 */
public String  _fill() throws Exception{
double _i_db = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _j = 0;
_sv.getPanel().RemoveAllViews();
// With an empty folder no rows are added and the scroll panel height becomes 0.
if (_flist.getSize()!=0) { 
_flist.Sort(__c.True);
{
final double step5 = 1;
final double limit5 = (double) (_flist.getSize()-1);
for (_i_db = (double) (0); (step5 > 0 && _i_db <= limit5) || (step5 < 0 && _i_db >= limit5); _i_db = ((double)(0 + _i_db + step5))) {
_i = (int) (_i_db);
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"lbl");
// Rows stack at _ih*i; with _ih 60, the third row (i = 2) starts at y 120.
_sv.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (5*_scale),(int) (_ih*_i),(int) (373*_scale),_ih);
// In multi mode every row starts unselected and is switched to the selected look when its index
// appears anywhere in _numlist.
if (_multi) { 
_lbl.setBackground(_notdr.getObject());
_lbl.setTextColor(_nottextcolor);
if (_numlist.getSize()>0) { 
{
final double step15 = 1;
final double limit15 = (double) (_numlist.getSize()-1);
for (_j = (int) (0); (step15 > 0 && _j <= limit15) || (step15 < 0 && _j >= limit15); _j = (int) ((double)(_j + step15))) {
if (_i==BA.ObjectToNumber(_numlist.Get(_j))) { 
_lbl.setBackground(_seldr.getObject());
_lbl.setTextColor(_seltextcolor);
 };
 }
};
 };
 }else {
// In single mode only the row at _selected is highlighted.
if (_i==_selected) { 
_lbl.setBackground(_seldr.getObject());
_lbl.setTextColor(_seltextcolor);
 }else {
_lbl.setBackground(_notdr.getObject());
_lbl.setTextColor(_nottextcolor);
 };
 };
_lbl.setText(BA.ObjectToCharSequence("  "+BA.ObjectToString(_flist.Get(_i))));
_lbl.setTextSize((float) (_fontsize));
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
// _lbl_click reads this index to learn which row was tapped.
_lbl.setTag((Object)(_i));
 }
};
// OK is offered only when there is at least one entry to pick, or a name field to fill.
_btn[(int) (0)].setVisible(__c.True);
 }else {
_btn[(int) (0)].setVisible(_input_flag);
 };
// Makes the inner panel tall enough to scroll through every row, for example 12 entries at _ih 60
// give 720.
_sv.getPanel().setHeight((int) (_flist.getSize()*_ih));
return "";
}
public String  _frame_color(int _clr) throws Exception{
_frame.setColor(_clr);
return "";
}
/**
 * Shows only the text field, with the list and parent label hidden, and returns the typed text. An
 * empty field or Cancel returns DialogResponse.CANCEL as a string.
 */
public String  _getinput(String _hint,String _inputtype) throws Exception{
String _ret = "";
_multi = __c.False;
_inputet.setText("");
_inputet.setColor(_incolor);
_inputet.setTextColor(_intextcolor);
_inputet.setVisible(__c.True);
_inputet.setHint(_hint);
// switchObjectToInt gives the position of the matching string, so each upper and lower case pair
// shares one case, and any other code falls through to plain text input.
switch (BA.switchObjectToInt(_inputtype,"D","d","N","n","P","p")) {
case 0: 
case 1:
_inputet.setInputType(_inputet.INPUT_TYPE_DECIMAL_NUMBERS);
 break;
case 2: 
case 3:
_inputet.setInputType(_inputet.INPUT_TYPE_NUMBERS);
 break;
case 4: 
case 5:
_inputet.setInputType(_inputet.INPUT_TYPE_PHONE);
 break;
default:
_inputet.setInputType(_inputet.INPUT_TYPE_TEXT);
 break;
}
;
_titlelbl.setText(BA.ObjectToCharSequence("Nombre"));
_sv.setVisible(__c.False);
_uplbl.setVisible(__c.False);
// A file dialog on an empty folder may have hidden OK.
_btn[(int) (0)].setVisible(__c.True);
_background.setVisible(__c.True);
_background.BringToFront();
// When height exceeds width the frame sits 325*_scale above centre instead of 200*_scale, and the
// screen orientation is locked for as long as the dialog stays open.
if (_ah>_aw) { 
// Height is one _ih row for the field plus 130*_scale for the title and buttons.
_frame.SetLayout((int) (_aw/(double)2-200*_scale),(int) (_ah/(double)2-325*_scale),(int) (400*_scale),(int) (_ih+130*_scale));
_p.SetLayout((int) (3*_scale),(int) (3*_scale),(int) (394*_scale),(int) (_ih+124*_scale));
_phone.SetScreenOrientation(ba,(int) (1));
 }else {
_frame.SetLayout((int) (_aw/(double)2-200*_scale),(int) (_ah/(double)2-200*_scale),(int) (400*_scale),(int) (_ih+130*_scale));
_p.SetLayout((int) (3*_scale),(int) (3*_scale),(int) (394*_scale),(int) (_ih+124*_scale));
_phone.SetScreenOrientation(ba,(int) (0));
 };
_inputet.SetLayout((int) (10*_scale),(int) (57*_scale),(int) (373*_scale),_ih);
// The buttons are placed from _p's new height, so this must follow _p.SetLayout.
_btn[(int) (0)].SetLayout((int) (10*_scale),(int) (_p.getHeight()-55*_scale),(int) (180*_scale),(int) (50*_scale));
_btn[(int) (1)].SetLayout((int) (204*_scale),(int) (_p.getHeight()-55*_scale),(int) (180*_scale),(int) (50*_scale));
// Cleared before waiting; a value left over from an earlier dialog would end the loop at once.
_result = (int) (0);
// wait until one of the buttons sets the result
while (_result==0) {
__c.DoEvents();
 }
;
// Orientation -1 releases the lock set while the dialog was laid out.
_phone.SetScreenOrientation(ba,(int) (-1));
// Runs the sub named Hide_Keyboard in the module given to _initialize.
__c.CallSub(ba,_mmodule,"Hide_Keyboard");
if (_result==__c.DialogResponse.POSITIVE) { 
if ((_inputet.getText()).equals("")) { 
_ret = BA.NumberToString(__c.DialogResponse.CANCEL);
 }else {
_ret = _inputet.getText();
 };
 }else {
_ret = BA.NumberToString(__c.DialogResponse.CANCEL);
 };
return _ret;
}
/**
 * Returns this instance's own _sellist, which the next _show_common clears. On Cancel it holds
 * only DialogResponse.CANCEL.
 */
public anywheresoftware.b4a.objects.collections.List  _getseveralfiles(String _dir,Object _filter,boolean _show_parent_btn) throws Exception{
_multi = __c.True;
_input_flag = __c.False;
_titlelbl.setText(BA.ObjectToCharSequence("Get Files"));
_show_common(_dir,_filter,_show_parent_btn);
_result = (int) (0);
while (_result==0) {
__c.DoEvents();
 }
;
if (_result!=__c.DialogResponse.POSITIVE) { 
_sellist.Clear();
_sellist.Add((Object)(__c.DialogResponse.CANCEL));
 };
_phone.SetScreenOrientation(ba,(int) (-1));
return _sellist;
}
/**
 * Returns the selected name or path, or DialogResponse.CANCEL as a string when Cancel was pressed
 * or no file was selected.
 */
public String  _getsinglefile(String _dir,Object _filter,boolean _show_parent_btn) throws Exception{
_multi = __c.False;
_input_flag = __c.False;
_titlelbl.setText(BA.ObjectToCharSequence("Get File"));
_show_common(_dir,_filter,_show_parent_btn);
_result = (int) (0);
while (_result==0) {
__c.DoEvents();
 }
;
_phone.SetScreenOrientation(ba,(int) (-1));
// _ret keeps the last file tapped; it counts only while that file is selected in the folder shown.
if (_result==__c.DialogResponse.POSITIVE && _selected>-1) { 
return _ret;
 }else {
return BA.NumberToString(__c.DialogResponse.CANCEL);
 }
}
/**
 * Must run before any other call. For 1600x900 it gives _sf = 1600/800 = 2, _ih = 120, and with
 * _textsize 14 a _fontsize of 14*2*2 = 56.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,boolean _dirflag,int _titlefontsize,int _textsize,int _width,int _height) throws Exception{
innerInitialize(_ba);
_aw = _width;
_ah = _height;
// Scale is taken from the longer screen side against 800, so orientation does not change it.
_sf = (float) (__c.Max(_aw,_ah)/(double)800);
_scale = _sf;
_mmodule = _module;
_pathflag = _dirflag;
// Text size grows with the square of the scale, while the other dimensions grow linearly.
_fontsize = (int) (_textsize*_scale*_scale);
_background.Initialize(ba,"background");
_background.setColor(__c.Colors.ARGB((int) (170),(int) (0),(int) (0),(int) (0)));
_background.setVisible(__c.False);
_frame.Initialize(ba,"");
_frame.setColor(__c.Colors.DarkGray);
_p.Initialize(ba,"");
_p.setColor(__c.Colors.RGB((int) (70),(int) (70),(int) (70)));
_line.Initialize(ba,"");
_line.setColor(__c.Colors.Black);
_titlelbl.Initialize(ba,"");
_titlelbl.setTextSize((float) (_titlefontsize*_scale));
_titlelbl.setTextColor(__c.Colors.Yellow);
_titlelbl.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_nottextcolor = __c.Colors.Black;
_seltextcolor = __c.Colors.Yellow;
_uplbl.Initialize(ba,"uplbl");
_uplbl.setText(BA.ObjectToCharSequence("  • •"));
_uplbl.setTextSize((float) (_titlefontsize*_scale));
_uplbl.setTextColor(_nottextcolor);
_uplbl.setVisible(__c.False);
// The inner height here is only a starting value; _fill resets it to fit the rows.
_sv.Initialize(this.ba,(int) (1500*_scale));
_ih = (int) (60*_scale);
_flist.Initialize();
_sellist.Initialize();
_numlist.Initialize();
_dw1clr[(int) (0)] = __c.Colors.White;
_dw1clr[(int) (1)] = __c.Colors.RGB((int) (100),(int) (100),(int) (255));
_dw[(int) (0)].Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_dw1clr);
_dw[(int) (0)].setCornerRadius((float) (5));
_indw.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_dw1clr);
_indw.setCornerRadius((float) (5));
_dw2clr[(int) (0)] = __c.Colors.White;
_dw2clr[(int) (1)] = __c.Colors.RGB((int) (255),(int) (100),(int) (100));
_dw[(int) (1)].Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_dw2clr);
_dw[(int) (1)].setCornerRadius((float) (5));
_notclr[(int) (0)] = __c.Colors.White;
_notclr[(int) (1)] = __c.Colors.DarkGray;
_notdr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_notclr);
_selclr[(int) (0)] = __c.Colors.Gray;
_selclr[(int) (1)] = __c.Colors.Black;
_seldr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_selclr);
{
final double step78 = 1;
final double limit78 = 1;
// The limit of 1 is inclusive, so the loop pairs buttons 0 and 1 with gradients 0 and 1.
for (int _i = (int) (0); (step78 > 0 && _i <= limit78) || (step78 < 0 && _i >= limit78); _i += step78) {
_btn[_i].Initialize(ba,"button");
_btn[_i].setBackground(_dw[_i].getObject());
_btn[_i].setTextSize((float) (_fontsize));
_btn[_i].setTextColor(__c.Colors.Black);
 }
};
// These tags are what _button_click copies into _result.
_btn[(int) (0)].setTag((Object)(__c.DialogResponse.POSITIVE));
_btn[(int) (1)].setTag((Object)(__c.DialogResponse.CANCEL));
_btn[(int) (0)].setText(BA.ObjectToCharSequence("OK"));
_btn[(int) (1)].setText(BA.ObjectToCharSequence("Cancel"));
_incolor = __c.Colors.White;
_intextcolor = __c.Colors.Black;
_inputet.Initialize(ba,"");
_inputet.setBackground(_indw.getObject());
_inputet.setTextColor(_intextcolor);
_inputet.setTextSize((float) (_fontsize));
_inputet.setGravity(__c.Gravity.BOTTOM);
// Starts as a centred 400x400 frame scaled by _scale; _set_layout1 and _getinput resize it each
// time a dialog opens.
_background.AddView((android.view.View)(_frame.getObject()),(int) (_aw/(double)2-200*_scale),(int) (_ah/(double)2-200*_scale),(int) (400*_scale),(int) (400*_scale));
_frame.AddView((android.view.View)(_p.getObject()),(int) (5*_scale),(int) (5*_scale),(int) (390*_scale),(int) (390*_scale));
_p.AddView((android.view.View)(_uplbl.getObject()),(int) (5*_scale),(int) (5*_scale),(int) (55*_scale),(int) (40*_scale));
_p.AddView((android.view.View)(_titlelbl.getObject()),(int) (65*_scale),(int) (5*_scale),(int) (320*_scale),(int) (40*_scale));
// Read straight after _p is added, so the width is the 390*_scale it was added with.
_p.AddView((android.view.View)(_line.getObject()),(int) (0),(int) (50*_scale),_p.getWidth(),(int) (3*_scale));
// The scroll view starts below the input row; _set_layout1 moves it up when no input field is
// shown.
_p.AddView((android.view.View)(_sv.getObject()),(int) (5*_scale),(int) (60*_scale+_ih),(int) (380*_scale),(int) (250*_scale-_ih));
_p.AddView((android.view.View)(_btn[(int) (0)].getObject()),(int) (5*_scale),(int) (_p.getHeight()-55*_scale),(int) (195*_scale),(int) (50*_scale));
_p.AddView((android.view.View)(_btn[(int) (1)].getObject()),(int) (205*_scale),(int) (_p.getHeight()-55*_scale),(int) (195*_scale),(int) (50*_scale));
_p.AddView((android.view.View)(_inputet.getObject()),(int) (10*_scale),(int) (57*_scale),(int) (373*_scale),_ih);
return "";
}
/**
 * A tapped folder is entered; a tapped file is recorded. The text is trimmed to drop the two
 * leading spaces _fill adds.
 */
public String  _lbl_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (__c.File.IsDirectory(_current_dir,_lbl.getText().trim())) { 
_current_dir = __c.File.Combine(_current_dir,_lbl.getText().trim());
_make_list();
// Reset after the new listing because the old index has no meaning in the new folder.
_selected = (int) (-1);
if (_multi) { 
_sellist.Clear();
_numlist.Clear();
 };
// The row count changed, so the frame height is worked out again.
_set_layout1();
 }else {
_lbl.setColor(__c.Colors.Yellow);
_lbl.setTextColor(__c.Colors.Black);
// _pathflag comes from the dirflag given to _initialize and picks full path or bare name.
if (_pathflag) { 
_ret = _current_dir+"/"+_lbl.getText().trim();
 }else {
_ret = _lbl.getText().trim();
 };
// In file name mode, tapping a file copies its name into the field.
if (_input_flag) { 
_inputet.setText(_lbl.getText().trim());
 };
if (_multi) { 
_sellist.Add((Object)(_ret));
_numlist.Add(_lbl.getTag());
 };
_selected = (int) (BA.ObjectToNumber(_lbl.getTag()));
 };
// Redraws all rows so the highlights follow _selected and _numlist.
_fill();
return "";
}
public String  _line_color(int _clr) throws Exception{
_line.setColor(_clr);
return "";
}
/**
 * Fills _flist from _current_dir. With a single-ending filter, folders and matching files are
 * kept. With a list filter, folders are kept and each file is added once if it ends with any
 * listed ending; an empty list keeps only folders. For example, a filter of .txt keeps notes.txt
 * and drops photo.png.
 */
public String  _make_list() throws Exception{
anywheresoftware.b4a.objects.collections.List _l1 = null;
double _i_db = 0;
int _i = 0;
String _f = "";
double _j_db = 0;
int _j = 0;
_l1 = new List();
// ListFiles returns its own list, so the List created just above is replaced.
_l1 = __c.File.ListFiles(_current_dir);
_flist.Clear();
{
final double step3 = 1;
final double limit3 = (double) (_l1.getSize()-1);
for (_i_db = (double) (0); (step3 > 0 && _i_db <= limit3) || (step3 < 0 && _i_db >= limit3); _i_db = ((double)(0 + _i_db + step3))) {
_i = (int) (_i_db);
_f = "";
_f = BA.ObjectToString(_l1.Get(_i));
if (_filterisstring) { 
if ((__c.File.IsDirectory(_current_dir,_f)) || (_f.endsWith(_f_filter))) { 
_flist.Add((Object)(_f));
 };
 }else {
if (__c.File.IsDirectory(_current_dir,_f)==__c.False) { 
{
final double step11 = 1;
final double limit11 = (double) (_filterlist.getSize()-1);
for (_j_db = (double) (0); (step11 > 0 && _j_db <= limit11) || (step11 < 0 && _j_db >= limit11); _j_db = ((double)(0 + _j_db + step11))) {
_j = (int) (_j_db);
if (_f.endsWith(BA.ObjectToString(_filterlist.Get(_j)))) { 
_flist.Add((Object)(_f));
 // Stops after the first matching ending so a file that matches two endings is not added twice.
 if (true) break;
 };
 }
};
 }else {
_flist.Add((Object)(_f));
 };
 };
 }
};
return "";
}
/**
 * Works out the list area _rh as the smaller of the row total and a cap of 500*_scale in portrait
 * or 250*_scale in landscape. In landscape at scale 1 with _ih 60 and 6 files, min(360, 250) =
 * 250, so the frame is 380 tall.
 */
public String  _set_layout1() throws Exception{
float _rh = 0f;
int _rows = 0;
_rh = 0f;
// the input field takes one extra row
if (_input_flag) { 
_rows = _flist.getSize()+1;
 }else {
_rows = _flist.getSize();
 };
if (_ah>_aw) { 
_rh = (float) (__c.Min(_ih*_rows,500*_scale));
_frame.SetLayout((int) (_aw/(double)2-200*_scale),(int) (_ah/(double)2-325*_scale),(int) (400*_scale),(int) (130*_scale+_rh));
_p.SetLayout((int) (3*_scale),(int) (3*_scale),(int) (394*_scale),(int) (124*_scale+_rh));
_phone.SetScreenOrientation(ba,(int) (1));
 }else {
_rh = (float) (__c.Min(_ih*_rows,250*_scale));
_frame.SetLayout((int) (_aw/(double)2-200*_scale),(int) (_ah/(double)2-200*_scale),(int) (400*_scale),(int) (130*_scale+_rh));
_p.SetLayout((int) (3*_scale),(int) (3*_scale),(int) (394*_scale),(int) (124*_scale+_rh));
_phone.SetScreenOrientation(ba,(int) (0));
 };
if (_input_flag) { 
// In input mode the field takes the top row, so the scroll view starts one _ih lower and is one
// _ih shorter.
_sv.SetLayout((int) (5*_scale),(int) (62*_scale+_ih),(int) (380*_scale),(int) (_rh-_ih));
_inputet.SetLayout((int) (10*_scale),(int) (57*_scale),(int) (373*_scale),_ih);
_inputet.setVisible(__c.True);
 }else {
_sv.SetLayout((int) (5*_scale),(int) (62*_scale),(int) (380*_scale),(int) (_rh));
_inputet.setVisible(__c.False);
 };
_sv.setVisible(__c.True);
// Scrolls back to the top for the new listing.
_sv.FullScroll(__c.False);
_btn[(int) (0)].SetLayout((int) (10*_scale),(int) (_p.getHeight()-55*_scale),(int) (180*_scale),(int) (50*_scale));
_btn[(int) (1)].SetLayout((int) (204*_scale),(int) (_p.getHeight()-55*_scale),(int) (180*_scale),(int) (50*_scale));
return "";
}
/**
 * Shows or hides the parent label and shifts the title, then shows the overlay in front; this
 * makes it the last step of _show_common.
 */
public String  _set_layout2(boolean _show_parent_btn) throws Exception{
if (_show_parent_btn) { 
_uplbl.setBackground(_notdr.getObject());
_uplbl.setVisible(__c.True);
_uplbl.SetLayout((int) (5*_scale),(int) (5*_scale),(int) (115*_scale),(int) (40*_scale));
 }else {
_uplbl.setVisible(__c.False);
 };
_titlelbl.SetLayout((int) (125*_scale),(int) (5*_scale),(int) (260*_scale),(int) (40*_scale));
_line.SetLayout((int) (0),(int) (50*_scale),_p.getWidth(),(int) (3*_scale));
_background.setVisible(__c.True);
_background.BringToFront();
return "";
}
/**
 * Only rows built by later _fill calls use the new size; the buttons and field keep the size set
 * in _initialize.
 */
public String  _set_text_size(int _sz) throws Exception{
_fontsize = (int) (_sz*_scale*_scale);
return "";
}
/**
 * Colours the frame, divider and title at once.
 */
public String  _setcolors1(int _frameclr,int _lineclr,int _titletextclr) throws Exception{
_frame.setColor(_frameclr);
_line.setColor(_lineclr);
_titlelbl.setTextColor(_titletextclr);
return "";
}
/**
 * Rebuilds the row gradients; rows on screen change only at the next _fill.
 */
public String  _setcolors2(int _nottextclr,int _seltextclr,int _nonselfirstclr,int _nonselsecondclr,int _selfirstclr,int _selsecondclr) throws Exception{
_seltextcolor = _seltextclr;
_nottextcolor = _nottextclr;
_notclr[(int) (0)] = _nonselfirstclr;
_notclr[(int) (1)] = _nonselsecondclr;
_notdr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_notclr);
_selclr[(int) (0)] = _selfirstclr;
_selclr[(int) (1)] = _selsecondclr;
_seldr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_selclr);
return "";
}
/**
 * Unlike the row drawables, the new button gradients are applied straight away.
 */
public String  _setcolors3(int _dw1clr1,int _dw1clr2,int _dw2clr1,int _dw2clr2,int _btntextclr) throws Exception{
_dw1clr[(int) (0)] = _dw1clr1;
_dw1clr[(int) (1)] = _dw1clr2;
_dw[(int) (0)].Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_dw1clr);
_dw2clr[(int) (0)] = _dw2clr1;
_dw2clr[(int) (1)] = _dw2clr2;
_dw[(int) (1)].Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_dw2clr);
_btn[(int) (0)].setBackground(_dw[(int) (0)].getObject());
_btn[(int) (1)].setBackground(_dw[(int) (1)].getObject());
_btn[(int) (0)].setTextColor(_btntextclr);
_btn[(int) (1)].setTextColor(_btntextclr);
return "";
}
/**
 * The gradient is applied to the field now; _incolor and _intextcolor are applied when _getinput
 * opens. There, setColor swaps the field's background for a flat colour, and _setfilename restores
 * the _indw gradient.
 */
public String  _setcolors4(int _indw1clr,int _indw2clr,int _inputcolor,int _inputtextcolor) throws Exception{
int[] _indwclr = null;
_indwclr = new int[(int) (2)];
;
_indwclr[(int) (0)] = _indw1clr;
_indwclr[(int) (1)] = _indw2clr;
_indw.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_indwclr);
_inputet.setBackground(_indw.getObject());
_incolor = _inputcolor;
_intextcolor = _inputtextcolor;
return "";
}
/**
 * Shows the folder list and a name field together. Returns the typed name, or _current_dir joined
 * to it when _pathflag is set; an empty field or Cancel gives DialogResponse.CANCEL as a string.
 */
public String  _setfilename(String _dir,Object _filter,boolean _show_parent_btn) throws Exception{
String _ret = "";
_ret = "";
_multi = __c.False;
_input_flag = __c.True;
_inputet.setText("");
_inputet.setBackground(_indw.getObject());
_inputet.setTextColor(_intextcolor);
_inputet.setHint("File name");
_titlelbl.setText(BA.ObjectToCharSequence("Set File Name"));
_show_common(_dir,_filter,_show_parent_btn);
_result = (int) (0);
while (_result==0) {
__c.DoEvents();
 }
;
_phone.SetScreenOrientation(ba,(int) (-1));
__c.CallSub(ba,_mmodule,"Hide_Keyboard");
if (_result==__c.DialogResponse.POSITIVE) { 
if ((_inputet.getText()).equals("")) { 
_ret = BA.NumberToString(__c.DialogResponse.CANCEL);
 }else {
if (_pathflag) { 
_ret = _current_dir+"/"+_inputet.getText();
 }else {
_ret = _inputet.getText();
 };
 };
 }else {
_ret = BA.NumberToString(__c.DialogResponse.CANCEL);
 };
return _ret;
}
/**
 * Scales the base factor from _initialize; _ih and _fontsize are not worked out again, so only
 * later layout values use the new scale.
 */
public String  _setscale(float _f) throws Exception{
_scale = (float) (_sf*_f);
return "";
}
/**
 * Resets the selection state, lists the folder, draws rows, sizes the frame and finally shows the
 * overlay, in that order, since each step uses the previous one's result.
 */
public String  _show_common(String _dir,Object _filter,boolean _show_parent_btn) throws Exception{
_flist.Clear();
_current_dir = _dir;
// the filter is either a list of endings or a single ending
if (_filter instanceof java.util.List) { 
_filterlist.setObject((java.util.List)(_filter));
_filterisstring = __c.False;
 }else {
_f_filter = BA.ObjectToString(_filter);
_filterisstring = __c.True;
 };
_sellist.Clear();
_numlist.Clear();
_make_list();
_selected = (int) (-1);
_fill();
_set_layout1();
_set_layout2(_show_parent_btn);
return "";
}
public String  _uplbl_click() throws Exception{
// Drops the last path segment, stopping at the root: "/x" becomes "/".
_current_dir = _current_dir.substring((int) (0),(int) (__c.Max(1,_current_dir.lastIndexOf("/"))));
// Selections made in the folder being left are dropped, since their indices point into its
// listing.
if (_multi) { 
_sellist.Clear();
_numlist.Clear();
 };
_make_list();
_selected = (int) (-1);
_fill();
_set_layout1();
return "";
}
}
